/*
 * Resolves the SuperRecyclerView under the root and stores a
 * GameAllGiftsActivity.GameAllGiftsTitleModel through setTitleModel.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.ui.activity.GameAllGiftsActivity;
import org.welvalor.support.widget.SuperRecyclerView;

public class GameAllGiftsBinding extends PlainBinding {
    public final SuperRecyclerView recyclerView;
    private GameAllGiftsActivity.GameAllGiftsTitleModel titleModel;

    public GameAllGiftsBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    /**
     * Keeps the title model in a private field with no getter; setting it changes nothing in
     * recyclerView.
     */
    public void setTitleModel(GameAllGiftsActivity.GameAllGiftsTitleModel titleModel) {
        this.titleModel = titleModel;
    }
}
