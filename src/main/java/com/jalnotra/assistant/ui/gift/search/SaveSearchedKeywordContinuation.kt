/*
 * Saves one gift-search keyword to the local search history when invoked. It is not a suspend
 * function, so its database lookup and insert block the invoking thread.
 */
package com.jalnotra.assistant.ui.gift.search

import com.jalnotra.assistant.bean.SearchRecord
import com.jalnotra.assistant.data.local.DatabaseHolder

class SaveSearchedKeywordContinuation(private val keyword: String) {

    operator fun invoke() {
        // Type 2 records, the type LoadSearchRecordsContinuation reads; a keyword already saved is not added again.
        val record = SearchRecord.newGiftInstance(keyword)
        val dao = DatabaseHolder.getDatabase().searchRecordDao()
        dao.findByTextAndType(record.text, record.type) ?: dao.insert(record)
    }
}
