/*
 * Loads the players of the model's game by calling gamePlayers with appId, 20 and true, then
 * publishes the awaited result to playersLiveData.
 */
package com.jalnotra.assistant.ui.game.detail

import com.jalnotra.assistant.data.api.ApiServiceHolder
import app.common.resource.Resource

class LoadGamePlayersCoroutine(
    private val model: GameDetailViewModel
) {
    suspend fun run() {
        val liveData = model.playersLiveData
        val deferred = ApiServiceHolder.apiService.gamePlayers(model.appId, 20, true)
        // Maps the API response to a resource; any failure becomes a network error
        liveData.value = try {
            val response = deferred.await()
            if (!response.isSuccessful) {
                Resource.Error(response.statusMsg)
            } else if (response.data == null) {
                Resource.Nil()
            } else {
                Resource.Success(response.data!!)
            }
        } catch (e: Exception) {
            // The stack trace is printed and replaced by a fixed message, so an exception from
            // await never propagates out of run.
            e.printStackTrace()
            Resource.Error("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
        }
    }
}
