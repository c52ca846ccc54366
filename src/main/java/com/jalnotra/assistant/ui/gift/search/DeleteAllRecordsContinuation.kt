/*
 * Deletes the stored search records of type 2 through the DAO, on the calling thread.
 */
package com.jalnotra.assistant.ui.gift.search

import com.jalnotra.assistant.data.local.DatabaseHolder

class DeleteAllRecordsContinuation {

    operator fun invoke() {
        DatabaseHolder.getDatabase().searchRecordDao().deleteByType(2)
    }
}
