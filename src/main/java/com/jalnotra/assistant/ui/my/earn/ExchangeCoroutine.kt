/*
 * Redeems an exchange code for the current user and session, and posts Error, Nil or Success to
 * the view model's LiveData between showLoading and hideLoading.
 */
package com.jalnotra.assistant.ui.my.earn

import app.common.resource.Resource
import com.jalnotra.assistant.data.api.apiService
import com.jalnotra.assistant.app.LoginUtils

suspend fun FollowWeChatAct.FollowWeChatViewModel.exchange(
    exchangeCode: String
) {
    showLoading()
    val liveData = FollowWeChatAct.FollowWeChatViewModel.`access$getResultLiveData$p`(this)
    // The request is created outside the try; only awaiting and mapping are guarded
    val deferred = apiService.takeExchangeAward(exchangeCode, LoginUtils.getUid(), LoginUtils.getSessionId())
    val result = try {
        val response = deferred.await()
        if (!response.isSuccessful) {
            // A failed response carries the server's status message, while an exception while
            // awaiting yields a fixed network-failure message instead.
            Resource.Error(response.statusMsg)
        } else {
            val data = response.data
            if (data == null) Resource.Nil() else Resource.Success(data)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Resource.Error("网络连接失败，请稍后重试")
    }

    liveData.value = result
    hideLoading()
}
