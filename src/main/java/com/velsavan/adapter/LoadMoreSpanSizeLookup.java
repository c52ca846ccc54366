/*
 * Asks each row's FeedbackItem for its span size, passing the span count captured when the adapter
 * attached; by default an item fills the whole row.
 */
package com.velsavan.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

class LoadMoreSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final LoadMoreAdapter adapter;
    final int spanCount;

    LoadMoreSpanSizeLookup(LoadMoreAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {

        FeedbackItem item = adapter.items.get(position);
        return item.getSpanSize(spanCount);

    }
}
