/*
 * Logs in with phone and password. On success response.data goes to the user-info field; otherwise
 * the status message, or a fixed message if the call throws, goes to the toast field.
 */
package com.jalnotra.assistant.ui.sign

import com.jalnotra.assistant.data.api.ApiServiceHolder

internal suspend fun mobileLogin(
    viewModel: SmsLoginViewModel,
    phone: String,
    password: String
) {
    viewModel.showLoading()
    try {
        val delegate = ApiServiceHolder.apiService.phoneLogin(phone, password, true)
        val response = delegate.await()
        if (response.isSuccessful)
            SmsLoginViewModel.userInfoOf(viewModel).value = response.data
        else
            SmsLoginViewModel.toastOf(viewModel).value = response.statusMsg
    } catch (e: Exception) {
        e.printStackTrace()
        SmsLoginViewModel.toastOf(viewModel).value = "网络连接失败，请稍后重试"
    }
    // Reached after success, rejection or exception alike, because the catch absorbs every
    // Exception.
    viewModel.hideLoading()
}
