/*
 * Finds the NewsRaiderFragment screen's SuperRecyclerView once under root; the field is null if
 * the layout has no recycler_view.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import org.welvalor.support.widget.SuperRecyclerView;

public class NewsRaiderFragmentBinding extends PlainBinding {
    public final SuperRecyclerView recyclerView;

    public NewsRaiderFragmentBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
