/*
 * Holds the updatable game list wrapped in a Resource, so observers can tell success from error.
 * loadGames launches a coroutine in this view model's scope that runs startUpdates. getGames
 * exposes the list as read-only LiveData, and the static getGamesData hands the mutable LiveData
 * to code outside the class.
 */
package com.jalnotra.assistant.ui.download;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.base.BaseViewModel;
import app.common.resource.Resource;

import com.jalnotra.assistant.bean.Game;

import java.util.List;

import kotlinx.coroutines.Job;

public final class UpdatableViewModel extends BaseViewModel {
    private final MutableLiveData<Resource<List<Game>>> gamesData = new MutableLiveData<>();

    public static final MutableLiveData getGamesData(UpdatableViewModel viewModel) {
        return viewModel.gamesData;
    }

    /**
     * Each call starts a new job; earlier jobs are not cancelled here.
     */
    public final Job loadGames() {
        return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> StartUpdatesContinuationKt.startUpdates(this, (Continuation) continuation));
    }

    public final LiveData<Resource<List<Game>>> getGames() {
        return gamesData;
    }
}
