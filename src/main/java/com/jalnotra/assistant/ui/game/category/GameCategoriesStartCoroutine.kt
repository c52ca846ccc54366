/*
 * Fetches all game categories into the view model's categories LiveData: the server's status
 * message on failure, Nil for null data, and a fixed network message when the call throws.
 */
package com.jalnotra.assistant.ui.game.category

import app.common.resource.Resource
import com.jalnotra.assistant.bean.GameCategory
import com.jalnotra.assistant.data.api.apiService

suspend fun GameCategoriesViewModel.startGameCategories() {
    GameCategoriesViewModel.getCategoriesField(this).value = try {
        val response = apiService.getGameCategories().await()
        if (!response.isSuccessful)
            Resource.Error<List<GameCategory>>(response.statusMsg)
        else {
            response.data?.let { Resource.Success(it) }
                ?: Resource.Nil()
        }

    } catch (e: Exception) {
        e.printStackTrace()
        Resource.Error<List<GameCategory>>("网络连接失败，请稍后重试")
    }
}
