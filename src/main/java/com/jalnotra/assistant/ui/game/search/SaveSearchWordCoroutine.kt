/*
 * Stores a searched word as a game record, inserting only when no record with equal text and type
 * exists, which avoids duplicates.
 */
package com.jalnotra.assistant.ui.game.search

import com.jalnotra.assistant.bean.SearchRecord
import com.jalnotra.assistant.data.local.DatabaseHolder

fun saveSearchWord(word: String) {
    val record = SearchRecord.newGameInstance(word)
    val dao = DatabaseHolder.getDatabase().searchRecordDao()
    dao.findByTextAndType(record.text, record.type) ?: dao.insert(record)
}
