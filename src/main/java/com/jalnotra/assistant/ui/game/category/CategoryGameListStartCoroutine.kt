/*
 * Loads one category's games and publishes the outcome to the view model's games LiveData as
 * Success, Error or Nil.
 */
package com.jalnotra.assistant.ui.game.category

import app.common.resource.Resource
import com.jalnotra.assistant.bean.wrap.GamesWrap
import com.jalnotra.assistant.data.api.apiService

suspend fun CategoryGameViewModel.startGameList(categoryId: String) {
    val result: Resource<GamesWrap> = try {
        val response = apiService.getGamesByCategory(categoryId).await()
        if (!response.isSuccessful)
            Resource.Error<GamesWrap>(response.statusMsg)
        else {
            // A successful response with null data becomes Nil, not Error.
            response.data?.let { Resource.Success(it) } ?: Resource.Nil()
        }

    } catch (e: Exception) {
        e.printStackTrace()
        Resource.Error<GamesWrap>("网络连接失败，请稍后重试")
    }
    // Unwraps GamesWrap to its games list, so observers receive the list and never the wrapper.
    CategoryGameViewModel.getGamesField(this).value = when (result) {
        is Resource.Success -> Resource.Success(result.data.games)
        is Resource.Error -> Resource.Error(result.errorMsg)
        else -> Resource.Nil()
    }
}
