/*
 * Fetches the trial games and posts the result through trialGames.postValue. A Success carries the
 * games list, an Error carries a message, and Nil means there is nothing to show.
 */
package com.jalnotra.assistant.ui.game.trial

import app.common.resource.Resource
import com.jalnotra.assistant.bean.wrap.GamesWrap
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.app.LoginUtils

internal suspend fun TrialViewModel.startGames() {
    val deferred = ApiServiceHolder.apiService.getTrialGames(LoginUtils.getUid(), LoginUtils.getSessionId(), true)
    val resource = try {
        deferred.await().run {
            // An unsuccessful response becomes an Error with statusMsg. A successful response with
            // null data becomes Nil instead of Success.
            if (!isSuccessful) Resource.Error<GamesWrap>(statusMsg) else {
                if (data == null) Resource.Nil()
                else Resource.Success(data!!)
            }
        }
    } catch (e: Exception) {
        // Any exception from the call or from await is caught here and turned into an Error with a
        // fixed message.
        e.printStackTrace()
        Resource.Error("网络连接失败，请稍后重试")
    }
    // A Success is unwrapped from GamesWrap to its games list before it is posted.
    when (resource) {
        is Resource.Success -> trialGames.postValue(Resource.Success(resource.data.games))
        is Resource.Error -> trialGames.postValue(Resource.Error(resource.errorMsg))
        else -> trialGames.postValue(Resource.Nil())
    }
}
