/*
 * Holds the download record list for observers. loadData launches a coroutine in this view model's
 * scope that runs loadDownloadRecords. getList exposes the list as read-only LiveData, and the
 * static getListData hands the mutable LiveData to code outside the class.
 */
package com.jalnotra.assistant.ui.download;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.base.BaseViewModel;

import com.jalnotra.assistant.download.dao.DownloadRecord;

import java.util.List;

import kotlinx.coroutines.Job;

public final class DownloadRecordsViewModel extends BaseViewModel {
    private final MutableLiveData<List<DownloadRecord>> listData = new MutableLiveData<>();

    public static final MutableLiveData getListData(DownloadRecordsViewModel viewModel) {
        return viewModel.listData;
    }

    /**
     * Each call starts a new job; earlier jobs are not cancelled here.
     */
    public final Job loadData() {
        return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadRecordsContinuationKt.loadDownloadRecords(this, (Continuation) continuation));
    }

    public final LiveData<List<DownloadRecord>> getList() {
        return listData;
    }
}
