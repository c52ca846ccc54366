/*
 * Keeps the page counter and result LiveData for the played-games list. Both load methods launch a
 * coroutine in this view model's scope that gets the view model and a LoadType; loadFirstPage
 * first puts page back to 1, while loadNextPage leaves it unchanged.
 */
package com.jalnotra.assistant.ui.my.played;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.base.BaseViewModel;
import app.common.resource.LoadResult;
import app.common.resource.LoadType;
import com.jalnotra.assistant.bean.Game;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class PlayedGamesViewModel extends BaseViewModel {
    private final MutableLiveData<LoadResult<Game>> result = new MutableLiveData<>();
    private int page = 1;

    public static final int getPage(PlayedGamesViewModel viewModel) {
        return viewModel.page;
    }

    /**
     * Hands out the writable LiveData that getResult exposes read-only, so results can be posted
     * from outside the class.
     */
    public static final MutableLiveData getMutableResult(PlayedGamesViewModel viewModel) {
        return viewModel.result;
    }

    private final Job load(LoadType loadType) {
        return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> MyPlayedGamesLoadCoroutineKt.myPlayedGamesLoadCoroutine(this, loadType, continuation));
    }

    public final void loadFirstPage() {
        this.page = 1;
        load(LoadType.FIRST);
    }

    public static final void setPage(PlayedGamesViewModel viewModel, int page) {
        viewModel.page = page;
    }

    public final void loadNextPage() {
        load(LoadType.MORE);
    }

    public final LiveData<LoadResult<Game>> getResult() {
        return result;
    }
}
