/*
 * Holds the page counter and result stream for invite award records. loadFirstPage resets page to
 * 1 and loadNextPage leaves it as is; each call launches one coroutine in this view model's scope,
 * handed the view model and the load type. Observers read results through the read-only getResult.
 */
package com.jalnotra.assistant.ui.my.income;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.base.BaseViewModel;
import app.common.resource.LoadResult;
import app.common.resource.LoadType;
import com.jalnotra.assistant.bean.InviteAwardRecord;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class InviteAwardViewModel extends BaseViewModel {
    private final MutableLiveData<LoadResult<InviteAwardRecord>> result = new MutableLiveData<>();
    /**
     * Starts at 1; code outside the class reads and writes it only through getPage and setPage.
     */
    private int page = 1;

    public static final int getPage(InviteAwardViewModel viewModel) {
        return viewModel.page;
    }

    public static final MutableLiveData getMutableResult(InviteAwardViewModel viewModel) {
        return viewModel.result;
    }

    private final Job load(LoadType loadType) {
        return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> InviteAwardLoadCoroutineKt.inviteAwardLoadCoroutine(this, loadType, continuation));
    }

    /**
     * Like PlayedGamesViewModel, this sets page back to 1 before loading.
     */
    public final void loadFirstPage() {
        page = 1;
        load(LoadType.FIRST);
    }

    public static final void setPage(InviteAwardViewModel viewModel, int page) {
        viewModel.page = page;
    }

    public final void loadNextPage() {
        load(LoadType.MORE);
    }

    public final LiveData<LoadResult<InviteAwardRecord>> getResult() {
        return result;
    }
}
