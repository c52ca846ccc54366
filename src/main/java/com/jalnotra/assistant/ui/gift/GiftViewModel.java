/*
 * Holds the paging state of the gift list: loadFirstPage, refresh and loadMore each launch a load
 * tagged with its LoadType, and results are published through pagingResult to PagingObserver. The
 * page counter starts at 1 and is read and written by LoadGiftBoxesContinuation through the static
 * access$ methods.
 */
package com.jalnotra.assistant.ui.gift;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jalnotra.assistant.bean.GiftBox;

import app.common.base.BaseViewModel;
import app.common.resource.LoadResult;
import app.common.resource.LoadType;

public final class GiftViewModel extends BaseViewModel {

    final MutableLiveData<LoadResult<GiftBox>> pagingResult = new MutableLiveData<>();
    /**
     * Reset to 1 by loadFirstPage and refresh; any other change is left to the load coroutine
     * through access$setPage$p.
     */
    int page = 1;

    public final LiveData<LoadResult<GiftBox>> getPagingResult() {
        return pagingResult;
    }

    public final void loadFirstPage() {
        page = 1;
        load(LoadType.FIRST);
    }

    public final void refresh() {
        page = 1;
        load(LoadType.REFRESH);
    }

    /**
     * Unlike the two methods above, this keeps the current page value.
     */
    public final void loadMore() {
        load(LoadType.MORE);
    }

    // Starts loading a page of the given type in a coroutine.
    private final void load(LoadType loadType) {
        // Returns as soon as the coroutine is launched; the result reaches the UI only through
        // pagingResult.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadGiftBoxesContinuation(this, loadType).invoke((Continuation) continuation));
    }

    public static final int access$getPage$p(GiftViewModel giftViewModel) {
        return giftViewModel.page;
    }

    public static final void access$setPage$p(GiftViewModel giftViewModel, int i) {
        giftViewModel.page = i;
    }

    public static final MutableLiveData access$getPagingLiveData$p(GiftViewModel giftViewModel) {
        return giftViewModel.pagingResult;
    }
}
