/*
 * Sends a sign-in request for the current user, wraps it in the view model's loading indicator,
 * and publishes the outcome as a Resource.
 */
package com.jalnotra.assistant.ui.my.signin

import app.common.resource.Resource
import com.jalnotra.assistant.bean.SignInResult
import com.jalnotra.assistant.data.api.apiService
import com.jalnotra.assistant.app.LoginUtils

// Signs in while the loading indicator is shown, then publishes the result.
suspend fun signInCoroutine(presenter: SignInViewModel) {
    presenter.showLoading()
    val resource: Resource<SignInResult?>
    val request = apiService.signIn(LoginUtils.getUid(), LoginUtils.getSessionId(), true)
    try {
        val dataReq = request.await()
        // Mapping matches the info load: null data gives Nil, and a failed response gives its
        // status message.
        resource = if (dataReq.isSuccessful) {
            dataReq.data?.let {
                Resource.Success(it)
            } ?: Resource.Nil()
        } else {
            Resource.Error(dataReq.statusMsg)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // The failure path hides the loading indicator itself, because the early return skips the
        // final hideLoading.
        presenter.signInResultLiveData.value = Resource.Error("网络连接失败，请稍后重试")
        presenter.hideLoading()
        return
    }
    presenter.signInResultLiveData.value = resource
    presenter.hideLoading()
}
