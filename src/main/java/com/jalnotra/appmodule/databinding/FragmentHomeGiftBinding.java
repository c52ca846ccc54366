/*
 * Caches the SuperRecyclerView and a search button under the root. searchButton is a plain View,
 * so it supports click handling but no text access without a cast.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import org.welvalor.support.widget.SuperRecyclerView;

public class FragmentHomeGiftBinding extends PlainBinding {
    public final SuperRecyclerView recyclerView;
    public final View searchButton;

    public FragmentHomeGiftBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recycler_view);
        searchButton = root.findViewById(R.id.search_button);
    }
}
