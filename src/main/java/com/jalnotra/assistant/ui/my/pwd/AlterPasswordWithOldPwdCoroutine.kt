/*
 * Awaits the old-password change request and writes exactly one Resource to the view model's
 * mutableResult, which OfOldPwdViewModel exposes as result.
 */
package com.jalnotra.assistant.ui.my.pwd

import app.common.resource.Resource
import com.jalnotra.assistant.data.api.apiService
import com.jalnotra.assistant.app.LoginUtils

// Sends the password change request and publishes the outcome to the view model.
suspend fun alterPasswordWithOldPwd(model: OfOldPwdViewModel, oldPwd: String, newPwd: String) {
    val resource: Resource<Any?>
    val request = apiService.alterPwdWithOldPwd(oldPwd, newPwd, LoginUtils.getUid(), LoginUtils.getSessionId(), true)
    try {
        val response = request.await()
        // A successful response with no data yields Nil rather than Success, so observers must
        // handle both.
        resource = if (response.isSuccessful) {
            response.data?.let {
                Resource.Success(it)
            } ?: Resource.Nil()
        } else {
            Resource.Error(response.statusMsg)
        }
    } catch (e: Exception) {
        // Any exception while awaiting, such as a lost connection, posts a fixed message as Error
        // and returns early, so the assignment below never also runs.
        e.printStackTrace()
        model.mutableResult.value = Resource.Error("网络连接失败，请稍后重试")
        return
    }
    model.mutableResult.value = resource
}
