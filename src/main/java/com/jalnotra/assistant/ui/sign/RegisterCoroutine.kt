/*
 * Sends a registration request and posts either the returned user data or the server's error text
 * to the view model, with loading shown around the call.
 */
package com.jalnotra.assistant.ui.sign

import com.jalnotra.assistant.data.api.ApiServiceHolder

/** 注册 @param mobile 手机号 @param password 密码加密后的字符串 */
internal suspend fun RegisterViewModel.performRegister(mobile: String, password: String) {
    showLoading()
    try {
        val data = ApiServiceHolder.apiService.register(mobile, password, true).await()
        if (data.isSuccessful) {
            // Whatever data.data holds, including null, is posted unchanged for the user-info
            // observer.
            RegisterViewModel.userInfoOf(this).value = data.data
        } else {
            RegisterViewModel.toastOf(this).value = data.statusMsg
        }
    } catch (e: Exception) {
        e.printStackTrace()
        RegisterViewModel.toastOf(this).value = "网络连接失败，请稍后重试"
    }
    hideLoading()
}
