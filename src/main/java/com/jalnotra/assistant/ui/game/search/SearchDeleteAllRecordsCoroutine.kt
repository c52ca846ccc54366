/*
 * Deletes every stored search record of type 1, the type loadRecords reads.
 */
package com.jalnotra.assistant.ui.game.search

import com.jalnotra.assistant.data.local.DatabaseHolder

fun SearchViewModel.deleteAllSearchRecords() {
    DatabaseHolder.getDatabase().searchRecordDao().deleteByType(1)
}
