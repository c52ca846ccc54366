/*
 * On invoke, asks the record DAO to mark the URL's record completed.
 */
package com.jalnotra.assistant.download

import com.jalnotra.assistant.data.local.DatabaseHolder

class UpdateStatusCompletedJob(private val url: String) {
    operator fun invoke() {
        DatabaseHolder.getDatabase().recordDao().markCompleted(url)
    }
}
