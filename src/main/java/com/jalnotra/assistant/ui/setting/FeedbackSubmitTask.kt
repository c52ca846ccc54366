/*
 * Submits feedback text with the current uid and session id and reduces the reply to one boolean
 * in the view model's result field.
 */
package com.jalnotra.assistant.ui.setting

import app.common.resource.Resource
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.app.LoginUtils

internal suspend fun submitFeedbackTask(viewModel: FeedbackViewModel, content: String) {
    val delegate = ApiServiceHolder.apiService
        .submitFeedback(content, LoginUtils.getUid(), LoginUtils.getSessionId())
    val result: Resource<Any> = try {
        val response = delegate.await()
        when {
            !response.isSuccessful -> Resource.Error(response.statusMsg)
            response.data == null -> Resource.Nil()
            else -> Resource.Success(response.data!!)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Resource.Error("网络连接失败，请稍后重试")
    }
    // True whenever the server accepted the request, even when the reply has no data; a rejected
    // status or a thrown exception gives false.
    FeedbackViewModel.`access$getResultData$p`(viewModel).value = result is Resource.Success || result is Resource.Nil
}
