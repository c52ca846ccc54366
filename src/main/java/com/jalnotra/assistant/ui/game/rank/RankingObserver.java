/*
 * Observer of the rankings resource for one RankingFragment. A Success result passes its data list
 * to updateItems, and any other resource state calls loadFirstVisible instead.
 */
package com.jalnotra.assistant.ui.game.rank;

import androidx.lifecycle.Observer;

import app.common.resource.Resource;

import java.util.List;

public final class RankingObserver<T> implements Observer<T> {
    final RankingFragment fragment;

    @Override
    public final void onChanged(T t) {
        // The unchecked cast assumes the observed LiveData carries Resource values.
        Resource resource = (Resource) t;
        if (resource instanceof Resource.Success) {
            RankingFragment.updateItems(this.fragment, (List) ((Resource.Success) resource).getData());
        } else {
            RankingFragment.loadFirstVisible(this.fragment);
        }
    }

    public RankingObserver(RankingFragment rankingFragment) {
        this.fragment = rankingFragment;
    }
}
