/*
 * View model for the trial list that loads games in a coroutine and keeps the latest result in a
 * MutableLiveData. Because that holds its last value, a newly attached observer receives it again.
 */
package com.jalnotra.assistant.ui.game.trial;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jalnotra.assistant.bean.Game;

import java.util.List;

import app.common.base.BaseViewModel;
import app.common.resource.Resource;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

public final class TrialViewModel extends BaseViewModel {
    final MutableLiveData<Resource<List<Game>>> trialGames = new MutableLiveData<>();

    /**
     * Public static accessor through which code outside this class can post into the
     * package-private field.
     */
    public static final MutableLiveData access$getTrialGames$p(TrialViewModel viewModel) {
        return viewModel.trialGames;
    }

    public final Job fetchGames() {
        // startGames receives this view model, so its result can reach trialGames. The returned
        // Job lets the caller cancel the load.
        return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> StartGamesCoroutineKt.startGames(this, (Continuation) continuation));
    }

    public final LiveData<Resource<List<Game>>> observeGames() {
        return this.trialGames;
    }
}
