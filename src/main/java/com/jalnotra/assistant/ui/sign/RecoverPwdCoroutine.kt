/*
 * Sends a password-recovery request and turns its outcome into view-model state: a marker value in
 * registerResult on success, or toast text on server or network failure, with loading shown around
 * the call.
 */
package com.jalnotra.assistant.ui.sign

import app.common.resource.PagingDefaults
import com.jalnotra.assistant.data.api.ApiServiceHolder

/** 找回密码 @param mobile 手机号 @param password 新密码 @param smsCode 验证码 */
internal suspend fun RecoverPwdViewModel.performRecoverPwd(mobile: String, password: String, smsCode: String) {
    showLoading()
    try {
        val data = ApiServiceHolder.apiService.recoverPwd(mobile, password, smsCode, true).await()
        if (data.isSuccessful) {
            RecoverPwdViewModel.registerResultOf(this).value = PagingDefaults.instance // 修改密码成功
        } else {
            RecoverPwdViewModel.toastOf(this).value = data.statusMsg
        }
    } catch (e: Exception) {
        // Any exception from the call or its await lands here and is replaced by a fixed network
        // message for the toast.
        e.printStackTrace()
        RecoverPwdViewModel.toastOf(this).value = "网络连接失败，请稍后重试"
    }
    hideLoading()
}
