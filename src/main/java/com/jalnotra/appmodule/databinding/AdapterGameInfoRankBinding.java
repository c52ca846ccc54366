/*
 * Carries a GameRankFragment.RankItemModel for one rank row root. It resolves no child views, and
 * the model is reachable only through getModel.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.ui.fragment.gameinfo.GameRankFragment;

public class AdapterGameInfoRankBinding extends PlainBinding {
    private GameRankFragment.RankItemModel model;

    public AdapterGameInfoRankBinding(View root) {
        super(root);
    }

    public void setModel(GameRankFragment.RankItemModel model) {
        this.model = model;
    }

    public GameRankFragment.RankItemModel getModel() {
        return model;
    }
}
