/*
 * Holds the one list view of its layout, found once by id. A missing id leaves the field null.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import org.welvalor.support.widget.SuperRecyclerView;

public class ActGameSortBinding extends PlainBinding {
    public final SuperRecyclerView recyclerView;

    public ActGameSortBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
