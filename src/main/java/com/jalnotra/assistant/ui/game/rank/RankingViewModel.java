/*
 * Holds a single LiveData of the ranking games wrapped in a Resource. loadRankings launches a
 * LoadRankingGamesCoroutine for a ranking index in the view model's own coroutine scope and
 * returns its Job. getRankings exposes the data read-only to observers.
 */
package com.jalnotra.assistant.ui.game.rank;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jalnotra.assistant.bean.Game;

import app.common.base.BaseViewModel;
import app.common.resource.Resource;

import java.util.List;

import kotlinx.coroutines.Job;

public final class RankingViewModel extends BaseViewModel {
    private final MutableLiveData<Resource<List<Game>>> rankings = new MutableLiveData<>();

    /**
     * Static accessor that hands out the mutable holder, so code outside the class can set results
     * that getRankings observers then see.
     */
    public static final MutableLiveData getMutableRankings(RankingViewModel rankingViewModel) {
        return rankingViewModel.rankings;
    }

    public final LiveData<Resource<List<Game>>> getRankings() {
        return this.rankings;
    }

    public final Job loadRankings(int i) {
        // No dispatcher is added here, so the coroutine runs on whatever context the BaseViewModel
        // scope supplies.
        return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadRankingGamesCoroutine(this, i).invokeSuspend((Continuation) continuation));
    }
}
