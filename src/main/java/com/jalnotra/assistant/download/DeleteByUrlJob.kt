/*
 * Invoking the job deletes stored download records by URL through the record DAO.
 */
package com.jalnotra.assistant.download

import com.jalnotra.assistant.data.local.DatabaseHolder

class DeleteByUrlJob(private val url: String) {

    operator fun invoke() {
        val dao = DatabaseHolder.getDatabase().recordDao()
        dao.deleteByDownloadUrl(url)
    }
}
