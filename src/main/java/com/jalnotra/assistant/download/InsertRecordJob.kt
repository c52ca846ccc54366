package com.jalnotra.assistant.download

import com.jalnotra.assistant.data.local.DatabaseHolder

class InsertRecordJob(private val request: DownloadRequest) {
    operator fun invoke() {
        val dao = DatabaseHolder.getDatabase().recordDao()
        // The request is first mapped to a stored record by DownloadRecordsRepository.
        dao.insert(DownloadRecordsRepository.companion.toRecord(request))
    }
}
