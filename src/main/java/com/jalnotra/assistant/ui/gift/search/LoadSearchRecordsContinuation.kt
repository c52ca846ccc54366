/*
 * Returns the search records of type 2 that the DAO finds, read on the calling thread.
 */
package com.jalnotra.assistant.ui.gift.search

import com.jalnotra.assistant.bean.SearchRecord
import com.jalnotra.assistant.data.local.DatabaseHolder

class LoadSearchRecordsContinuation {

    operator fun invoke(): List<SearchRecord> {
        return DatabaseHolder.getDatabase().searchRecordDao().findByType(2)
    }
}
