/*
 * Room entity for one search-history row. Both factories leave id at 0 so the database assigns it,
 * stamp the current time, and differ only in the type they set.
 */
package com.jalnotra.assistant.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A search word kept in the search_records table; type 1 is a game search, 2 a gift search.
 */
@Entity(tableName = "search_records")
data class SearchRecord(
        @PrimaryKey(autoGenerate = true) var id: Long = 0,
        var text: String? = null,
        var type: Int = 0,
        var timestamp: Long = 0
) {
    companion object {
        @JvmStatic
        fun newGameInstance(text: String) = SearchRecord(text = text, type = 1, timestamp = System.currentTimeMillis())

        @JvmStatic
        fun newGiftInstance(text: String) = SearchRecord(text = text, type = 2, timestamp = System.currentTimeMillis())
    }
}
