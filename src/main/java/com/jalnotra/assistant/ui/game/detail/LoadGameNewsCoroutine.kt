package com.jalnotra.assistant.ui.game.detail

import com.jalnotra.assistant.data.api.ApiServiceHolder
import app.common.resource.Resource

class LoadGameNewsCoroutine(
    private val model: GameDetailViewModel,
    private val keyword: String
) {
    suspend fun run() {
        val liveData = model.newsLiveData
        // The keyword is the game's app id, which the server maps to the game's news topic.
        val deferred = ApiServiceHolder.apiService.gameNews("index.php", keyword, "1", "1", "app", "rebate", "specialContent")
        // Maps the API response to a resource; any failure becomes a network error
        liveData.value = try {
            val response = deferred.await()
            if (!response.isSuccessful) {
                Resource.Error(response.statusMsg)
            } else if (response.data == null) {
                Resource.Nil()
            } else {
                // The !! cannot throw because null data already became Empty.
                Resource.Success(response.data!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Resource.Error("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
        }
    }
}
