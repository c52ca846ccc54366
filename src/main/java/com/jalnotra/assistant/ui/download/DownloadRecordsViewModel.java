package com.jalnotra.assistant.ui.download;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.r;

import app.common.base.BaseViewModel;

import com.jalnotra.assistant.download.dao.DownloadRecord;

import java.util.List;

import kotlinx.coroutines.oa;

public final class DownloadRecordsViewModel extends BaseViewModel {
    /**
     * Kept mutable here and exposed only as LiveData through getList.
     */
    private final r<List<DownloadRecord>> listData = new r<>();

    /**
     * Gives LoadRecordsContinuation write access to the mutable holder.
     */
    public static final r getListData(DownloadRecordsViewModel viewModel) {
        return viewModel.listData;
    }

    public final oa loadData() {
        // Each call starts a new loader; overlapping calls are not merged.
        return kotlinx.coroutines.e_2.b(this, null, null, new LoadRecordsContinuation(this, null), 3, null);
    }

    public final LiveData<List<DownloadRecord>> getList() {
        return listData;
    }
}
