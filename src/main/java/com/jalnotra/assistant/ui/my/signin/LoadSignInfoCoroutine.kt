/*
 * Requests the current user's sign-in info and publishes the outcome to the view model as a
 * Resource.
 */
package com.jalnotra.assistant.ui.my.signin

import app.common.resource.Resource
import com.jalnotra.assistant.data.api.apiService
import com.jalnotra.assistant.app.LoginUtils
import com.jalnotra.assistant.bean.SignInInfo

// Loads the sign-in info and publishes it to the view model.
suspend fun loadSignInfoCoroutine(presenter: SignInViewModel) {
    val resource: Resource<SignInInfo?>
    val request = apiService.getSignInInfo(LoginUtils.getUid(), LoginUtils.getSessionId())
    try {
        val dataReq = request.await()
        // Success needs non-null data; a successful response without data becomes Nil, and a
        // failed one carries its status message.
        resource = if (dataReq.isSuccessful) {
            dataReq.data?.let {
                Resource.Success(it)
            } ?: Resource.Nil()
        } else {
            Resource.Error(dataReq.statusMsg)
        }
    } catch (e: Exception) {
        // Any exception while awaiting publishes a fixed error message instead and returns before
        // the final assignment.
        e.printStackTrace()
        presenter.signInInfoLiveData.value=Resource.Error("网络连接失败，请稍后重试")
        return
    }
    presenter.signInInfoLiveData.value = resource
}
