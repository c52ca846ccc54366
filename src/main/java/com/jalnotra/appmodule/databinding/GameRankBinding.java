/*
 * Finds the single SuperRecyclerView under the root and exposes it so callers avoid repeated
 * lookups.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import org.welvalor.support.widget.SuperRecyclerView;

public class GameRankBinding extends PlainBinding {
    public final SuperRecyclerView recyclerView;

    public GameRankBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
