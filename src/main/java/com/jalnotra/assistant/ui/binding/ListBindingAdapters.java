/*
 * Binds a list of items to a RecyclerView. If the view has no adapter yet, a non-null list creates
 * a LoadMoreAdapter that holds it. If the view already has a LoadMoreAdapter, the list replaces
 * its items. A null list, or an adapter of any other type, leaves the view unchanged.
 */
package com.jalnotra.assistant.ui.binding;

import androidx.recyclerview.widget.RecyclerView;

import com.velsavan.adapter.FeedbackItem;
import com.velsavan.adapter.LoadMoreAdapter;

import java.util.List;

public final class ListBindingAdapters {
    public static final <T extends FeedbackItem> void bindItems(RecyclerView recyclerView, List<? extends T> items) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            if (items != null) {
                recyclerView.setAdapter(new LoadMoreAdapter(items));
            }
        } else if (adapter instanceof LoadMoreAdapter && items != null) {
            ((LoadMoreAdapter) adapter).setItems(items);
        }
    }
}
