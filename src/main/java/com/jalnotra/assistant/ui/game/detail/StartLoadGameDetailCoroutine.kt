/*
 * Requests game recommendations for the model's appId, awaits the reply and stores it in
 * gamesLiveData as an Error, Nil or Success Resource.
 */
package com.jalnotra.assistant.ui.game.detail

import com.jalnotra.assistant.app.LoginUtils
import com.jalnotra.assistant.data.api.ApiServiceHolder
import app.common.prefs.UserPrefs
import app.common.resource.Resource

class StartLoadGameDetailCoroutine(
    private val model: GameDetailViewModel
) {
    suspend fun run() {
        // A logged-in user's stored uid is sent as the token, and a guest sends null.
        val accessToken = if (LoginUtils.isLoggedIn()) UserPrefs.INSTANCE.uid else null
        val liveData = model.gamesLiveData
        val deferred = ApiServiceHolder.apiService.getGameRecommendations(model.appId, accessToken)
        // Maps the API response to a resource; any failure becomes a network error
        liveData.value = try {
            val response = deferred.await()
            if (!response.isSuccessful) {
                Resource.Error(response.statusMsg)
            } else if (response.data == null) {
                Resource.Nil()
            } else {
                // The previous branch has already ruled out null, so this assertion fails only if
                // data changes between the two reads.
                Resource.Success(response.data!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Resource.Error("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
        }
    }
}
