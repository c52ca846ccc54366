/*
 * Loads saved search records on the IO dispatcher, then publishes them to searchRecords back in
 * the caller's context.
 */
package com.jalnotra.assistant.ui.game.search

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SearchViewModel.loadSearchRecords() {
    val records = withContext(Dispatchers.IO) { loadRecords() }
    searchRecords.value = records ?: emptyList()
}
