/*
 * Queries every download record and puts the result in the view model's list LiveData, using an
 * empty list when the repository returns null, so observers never receive null.
 */
package com.jalnotra.assistant.ui.download

import com.jalnotra.assistant.download.DownloadRecordsRepository
import com.jalnotra.assistant.download.dao.DownloadRecord

/**
 * 加载下载记录。
 */
suspend fun loadDownloadRecords(viewModel: DownloadRecordsViewModel) {
    val records = DownloadRecordsRepository.companion.queryAll()
    if (records == null) {
        DownloadRecordsViewModel.getListData(viewModel).value = emptyList<DownloadRecord>()
    } else {
        DownloadRecordsViewModel.getListData(viewModel).value = records
    }
}
