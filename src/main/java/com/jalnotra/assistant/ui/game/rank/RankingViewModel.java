package com.jalnotra.assistant.ui.game.rank;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.r;

import com.jalnotra.assistant.bean.Game;

import app.common.base.BaseViewModel;
import app.common.resource.Resource;

import java.util.List;

import kotlinx.coroutines.oa;

public final class RankingViewModel extends BaseViewModel {
    /**
     * Holds the rankings for one page; getRankings exposes it read-only, and the coroutine writes
     * it through getMutableRankings.
     */
    private final r<Resource<List<Game>>> rankings = new r<>();

    public static final r getMutableRankings(RankingViewModel rankingViewModel) {
        return rankingViewModel.rankings;
    }

    public final LiveData<Resource<List<Game>>> getRankings() {
        return this.rankings;
    }

    /**
     * The coroutine runs in this ViewModel's scope, so the returned job is tied to the ViewModel's
     * life.
     */
    public final oa loadRankings(int i) {
        return kotlinx.coroutines.e_2.b(this, null, null, new LoadRankingGamesCoroutine(this, i, null), 3, null);
    }
}
