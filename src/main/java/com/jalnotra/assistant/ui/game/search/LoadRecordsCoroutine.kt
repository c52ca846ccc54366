/*
 * Reads type-1 search records from the local database on the calling thread; loadSearchRecords
 * runs it on Dispatchers.IO.
 */
package com.jalnotra.assistant.ui.game.search

import com.jalnotra.assistant.bean.SearchRecord
import com.jalnotra.assistant.data.local.DatabaseHolder

fun loadRecords(): List<SearchRecord> {
    return DatabaseHolder.getDatabase().let { db -> db.searchRecordDao().findByType(1) }
}
