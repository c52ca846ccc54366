/*
 * Sends a nickname change for the logged-in user, with its uid and session id, and posts the
 * outcome to the view model's nicknameResult as a Resource. An unsuccessful response becomes Error
 * carrying the server's status message. A successful response with null data becomes Nil, and any
 * thrown exception becomes Error with a fixed network-failure message.
 */
package com.jalnotra.assistant.ui.my

import app.common.resource.Resource
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.app.LoginUtils

class AlterNicknameCoroutine(
    private val viewModel: AlterNicknameViewModel,
    private val nickname: String
) {
    suspend operator fun invoke() {
        val request = ApiServiceHolder.apiService.alterNickname(nickname, LoginUtils.getUid(), LoginUtils.getSessionId())
        val result = try {
            val response = request.await()
            if (!response.isSuccessful) {
                Resource.Error(response.statusMsg)
            } else {
                val data = response.data
                if (data == null) {
                    Resource.Nil()
                } else {
                    Resource.Success(data)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Resource.Error("网络连接失败，请稍后重试")
        }
        viewModel.nicknameResult.value = result
    }
}
