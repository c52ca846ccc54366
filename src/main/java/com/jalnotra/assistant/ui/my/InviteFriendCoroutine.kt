/*
 * Sends an invite code with the current user's id and session to the server, then publishes the
 * result on the view model's LiveData while loading is shown; as a suspend function it must run
 * inside a coroutine.
 */
package com.jalnotra.assistant.ui.my

import app.common.resource.Resource
import com.jalnotra.assistant.data.api.apiService
import com.jalnotra.assistant.app.LoginUtils

suspend fun InviteFriendAct.InviteCodeViewModel.inviteFriend(
    inviteCode: String
) {
    showLoading()
    val liveData = resultLiveData
    // The request is created outside the try; only awaiting and mapping are guarded
    val deferred = apiService.inviteFriends(inviteCode, LoginUtils.getUid(), LoginUtils.getSessionId())
    val result = try {
        val response = deferred.await()
        if (!response.isSuccessful) {
            Resource.Error(response.statusMsg)
        } else {
            val data = response.data
            // A successful response with no data is reported as Nil rather than Success.
            if (data == null) Resource.Nil() else Resource.Success(data)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception while awaiting or mapping becomes an Error with a fixed connection-failure
        // message.
        Resource.Error("网络连接失败，请稍后重试")
    }
    liveData.value = result
    hideLoading()
}
