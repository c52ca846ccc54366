/*
 * Fetches the gift packs for the model's appId, awaits the reply and stores it in giftsLiveData as
 * an Error, Nil or Success Resource.
 */
package com.jalnotra.assistant.ui.game.detail

import com.jalnotra.assistant.app.LoginUtils
import com.jalnotra.assistant.data.api.ApiServiceHolder
import app.common.prefs.UserPrefs
import app.common.resource.Resource

class LoadGameGiftsCoroutine(
    private val model: GameDetailViewModel
) {
    suspend fun run() {
        // A logged-in user's stored uid is passed as the token, and a guest sends null.
        val accessToken = if (LoginUtils.isLoggedIn()) UserPrefs.INSTANCE.uid else null
        val liveData = model.giftsLiveData
        val deferred = ApiServiceHolder.apiService.giftPacks(model.appId, accessToken)
        // Maps the API response to a resource; any failure becomes a network error
        liveData.value = try {
            val response = deferred.await()
            // An unsuccessful reply becomes Error with its statusMsg even when data is present,
            // and a successful reply without data becomes Nil.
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
