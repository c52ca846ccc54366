package com.jalnotra.assistant.ui.download

import com.jalnotra.assistant.download.DownloadRecordsRepository

/**
 * 加载下载记录。
 */
suspend fun loadDownloadRecords(viewModel: DownloadRecordsViewModel) {
    // A null query result is treated as no records, so observers always receive a list.
    val records = DownloadRecordsRepository.queryAll()
    if (records == null) {
        viewModel.recordsData.a(emptyList())
    } else {
        viewModel.recordsData.a(records)
    }
}
