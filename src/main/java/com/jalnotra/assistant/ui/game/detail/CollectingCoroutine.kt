/*
 * Sends a favoriteGame request for the model's appId with the uid and session id from LoginUtils,
 * awaits the reply and publishes it to statusLiveData as an Error, Nil or Success Resource.
 */
package com.jalnotra.assistant.ui.game.detail

import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.app.LoginUtils
import app.common.resource.Resource

class CollectingCoroutine(
    private val model: GameDetailViewModel
) {
    suspend fun run() {
        val liveData = model.statusLiveData
        // Only the await below sits inside try, so an exception thrown while this call is being
        // built escapes run.
        val deferred = ApiServiceHolder.apiService.favoriteGame(model.appId, LoginUtils.getUid(), LoginUtils.getSessionId())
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
            e.printStackTrace()
            Resource.Error("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
        }
    }
}
