/*
 * Submits the mobile number and SMS code with the current uid and session id, then posts a
 * Resource to bindResult. An unsuccessful response gives Error with the server message and a
 * successful one with null data gives Nil. Any other success gives Success, and an exception gives
 * Error with a fixed network message.
 */
package com.jalnotra.assistant.ui.my

import app.common.resource.Resource
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.app.LoginUtils

class BindMobileCoroutine(
    private val viewModel: BindMobileViewModel,
    private val mobile: String,
    private val smsCode: String
) {
    suspend operator fun invoke() {
        val request = ApiServiceHolder.apiService.bindMobile(mobile, smsCode, LoginUtils.getUid(), LoginUtils.getSessionId(), true)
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
        viewModel.bindResult.value = result
    }
}
