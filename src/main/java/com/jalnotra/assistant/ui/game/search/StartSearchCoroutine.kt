/*
 * Searches games by keyword through the API and publishes to games only the games list of a
 * successful response, otherwise the error or Nil state.
 */
package com.jalnotra.assistant.ui.game.search

import com.jalnotra.assistant.data.api.ApiServiceHolder
import app.common.resource.Resource

suspend fun SearchViewModel.startSearch(keyword: String) {
    val deferred = ApiServiceHolder.apiService.searchGame(keyword)
    val ret = try {
        val result = deferred.await()
        if (result.isSuccessful) {
            when {
                result.data == null -> Resource.Nil()
                else -> Resource.Success(result.data!!)
            }
        } else {
            Resource.Error(result.statusMsg)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception thrown by await becomes an Error with a fixed message.
        Resource.Error("网络连接失败，请稍后重试")
    }

    // Success with null data has already become Nil above, so the else branch covers Nil.
    games.value = when (ret) {
        is Resource.Success -> Resource.Success(ret.data.games)
        is Resource.Error -> Resource.Error(ret.errorMsg)
        else -> Resource.Nil()
    }
}
