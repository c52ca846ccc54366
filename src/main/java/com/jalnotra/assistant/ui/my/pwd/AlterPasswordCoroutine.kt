/*
 * Submits an SMS code and an already-encoded new password for the signed-in user, then posts the
 * outcome to alterPasswordResult without inspecting it.
 */
package com.jalnotra.assistant.ui.my.pwd

import app.common.resource.Resource
import com.jalnotra.assistant.ui.my.profile.toResource
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.app.LoginUtils
import kotlinx.coroutines.launch

fun OfMobileViewModel.alterPassword(code: String, newPassword: String) {
    launch {
        val deferred = ApiServiceHolder.apiService.alterPwdWithMobile(
            newPassword, code, LoginUtils.getUid(), LoginUtils.getSessionId(), true
        )
        val nr = try {
            deferred.await().toResource()
        } catch (e: Exception) {
            e.printStackTrace()
            // A thrown exception becomes an Error, so observers always receive a result.
            Resource.Error("网络连接失败，请稍后重试")
        }
        alterPasswordResult.value = nr
    }
}
