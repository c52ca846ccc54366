/*
 * Resolves the SuperRecyclerView under the fragment root and stores it as gameList; it is found by
 * the game_list id rather than recycler_view.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import org.welvalor.support.widget.SuperRecyclerView;

public class GameUpdateListFragmentBinding extends PlainBinding {
    public final SuperRecyclerView gameList;

    public GameUpdateListFragmentBinding(View root) {
        super(root);
        gameList = root.findViewById(R.id.game_list);
    }
}
