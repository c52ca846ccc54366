/*
 * Fetches hot words from the API and publishes the outcome to hotWords as Success, Nil or Error.
 */
package com.jalnotra.assistant.ui.game.search

import com.jalnotra.assistant.data.api.ApiServiceHolder
import app.common.resource.Resource

suspend fun SearchViewModel.loadHotWords() {
    val deferred = ApiServiceHolder.apiService.hotWords()
    hotWords.value = try {
        val resp = deferred.await()
        if (resp.isSuccessful) {
            when {
                resp.data == null -> Resource.Nil()
                else -> Resource.Success(resp.data!!)
            }
        } else {
            Resource.Error(resp.statusMsg)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception thrown by await becomes an Error with a fixed message instead of
        // propagating.
        Resource.Error("网络连接失败，请稍后重试")
    }
}
