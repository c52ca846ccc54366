/*
 * Loads the current user's info by uid and builds the same Error, Nil or Success Resource as the
 * other request wrappers. Only a Success reaches the view model, whose userInfo is set to the
 * returned data. Nil and Error, including network exceptions, leave userInfo unchanged apart from
 * the printed stack trace.
 */
package com.jalnotra.assistant.ui.my

import app.common.resource.Resource
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.app.LoginUtils

class FetchUserInfoCoroutine(
    private val viewModel: MineViewModel
) {
    suspend operator fun invoke() {
        val request = ApiServiceHolder.apiService.getUserInfo(LoginUtils.getUid(), true)
        val result = try {
            val response = request.await()
            if (!response.isSuccessful) {
                Resource.Error(response.statusMsg)
            } else {
                val info = response.data
                if (info == null) {
                    Resource.Nil()
                } else {
                    Resource.Success(info)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Resource.Error("网络连接失败，请稍后重试")
        }
        when (result) {
            is Resource.Success -> viewModel.userInfo.value = result.data
        }
    }
}
