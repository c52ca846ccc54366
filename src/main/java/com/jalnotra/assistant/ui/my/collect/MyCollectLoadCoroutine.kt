/*
 * Fetches the logged-in user's collected games and publishes them on the CollectViewModel results
 * LiveData. The response body is narrowed to its games list, and no loading indicator is shown
 * during the request.
 */
package com.jalnotra.assistant.ui.my.collect

import app.common.resource.Resource
import com.jalnotra.assistant.data.api.apiService
import com.jalnotra.assistant.app.LoginUtils

suspend fun CollectViewModel.loadMyCollects() {
    val liveData = CollectViewModel.`access$getResults$p`(this)
    // The request is created outside the try; only awaiting and mapping are guarded
    val deferred = apiService.getMyCollectedGames(LoginUtils.getUid(), LoginUtils.getSessionId())
    val result = try {
        val response = deferred.await()
        if (!response.isSuccessful) {
            Resource.Error(response.statusMsg)
        } else {
            val data = response.data
            if (data == null) Resource.Nil() else Resource.Success(data)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Resource.Error("网络连接失败，请稍后重试")
    }
    // Success is re-wrapped with only data.games and Nil passes through. Any Error, whether from
    // the server or the network, is replaced by a new Error.
    liveData.value = result.run {
        when (this) {
            is Resource.Success -> Resource.Success(data.games)
            is Resource.Nil -> Resource.Nil()
            else -> Resource.Error("")
        }
    }
}
