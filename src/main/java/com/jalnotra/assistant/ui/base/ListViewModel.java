/*
 * Base view model for paged lists. loadInitial and refresh reset the page counter to 1 before
 * launching a load, while loadAfter launches one without resetting it. Each load runs a
 * PagingLoadCoroutine tagged with its LoadType, and observers read the outcome through
 * getPagingResult. Subclasses supply callAsync, which takes a page index.
 */
package com.jalnotra.assistant.ui.base;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;

import app.common.base.BaseViewModel;
import app.common.resource.LoadResult;
import app.common.resource.LoadType;

import com.jalnotra.assistant.data.api.ApiResponse;

import java.util.List;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

public abstract class ListViewModel<T> extends BaseViewModel {
    final androidx.lifecycle.MutableLiveData<LoadResult<T>> _pagingResult = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Page counter, set back to 1 before FIRST and REFRESH loads but left alone for MORE, so a
     * MORE load starts from wherever the counter currently stands.
     */
    int page = 1;

    private final Job load(LoadType loadType) {
        // The view model itself is the coroutine scope, with default context and start, so every
        // load job belongs to that scope.
        return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PagingLoadCoroutine(this, loadType).load((Continuation) continuation));
    }

    public final LiveData<LoadResult<T>> getPagingResult() {
        return _pagingResult;
    }

    public final void loadAfter() {
        load(LoadType.MORE);
    }

    public final void loadInitial() {
        page = 1;
        load(LoadType.FIRST);
    }

    public final void refresh() {
        page = 1;
        load(LoadType.REFRESH);
    }

    public abstract Deferred<ApiResponse<List<T>>> callAsync(int pageIndex);
}
