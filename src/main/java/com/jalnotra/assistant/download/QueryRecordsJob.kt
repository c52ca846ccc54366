/*
 * On invoke, returns the record DAO's getAll result unchanged.
 */
package com.jalnotra.assistant.download

import com.jalnotra.assistant.data.local.DatabaseHolder

class QueryRecordsJob {
    operator fun invoke() = DatabaseHolder.getDatabase().recordDao().getAll()
}
