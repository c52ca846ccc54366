/*
 * Holds the games of one category as a Resource in LiveData and loads them in a coroutine launched
 * with this view model as its scope.
 */
package com.jalnotra.assistant.ui.game.category;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.base.BaseViewModel;
import app.common.resource.Resource;

import com.jalnotra.assistant.bean.Game;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

public final class CategoryGameViewModel extends BaseViewModel {
    private final MutableLiveData<Resource<List<Game>>> games = new MutableLiveData<>();

    public final LiveData<Resource<List<Game>>> getGames() {
        return this.games;
    }

    /**
     * Each call launches a new coroutine and returns its Job; earlier loads are not cancelled, so
     * overlapping calls can both run.
     */
    public final Job loadGames(String categoryId) {
        Intrinsics.checkParameterIsNotNull(categoryId, "categoryId");
        return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CategoryGameListStartCoroutineKt.startGameList(this, categoryId, (Continuation) continuation));
    }

    /**
     * Static accessor that exposes the private mutable holder to code outside this class.
     */
    public static final MutableLiveData getGamesField(CategoryGameViewModel viewModel) {
        return viewModel.games;
    }
}
