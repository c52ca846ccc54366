/*
 * Fetches the logged-in user's feedback records after a 500 ms pause and writes the outcome into
 * FeedbackViewModel. The awaited reply is folded into a Resource: a failed status or a thrown
 * exception gives Error, and missing data gives Nil. Success sets the loading field to true and
 * the list field to FeedbackItem entries, Nil sets only true, and Error sets false.
 */
package com.jalnotra.assistant.ui.setting

import app.common.resource.Resource
import com.jalnotra.assistant.bean.Feedback
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.app.LoginUtils
import kotlinx.coroutines.delay

internal suspend fun loadFeedbackHistory(viewModel: FeedbackViewModel) {
    delay(500)
    val delegate = ApiServiceHolder.apiService
        .getFeedbackRecords(LoginUtils.getUid(), LoginUtils.getSessionId())
    val result: Resource<List<Feedback>?> = try {
        val response = delegate.await()
        when {
            !response.isSuccessful -> Resource.Error(response.statusMsg)
            response.data == null -> Resource.Nil()
            else -> Resource.Success(response.data!!)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any Exception thrown while awaiting, not only a network error, ends here with the same
        // fixed message.
        Resource.Error("网络连接失败，请稍后重试")
    }
    when (result) {
        is Resource.Success -> {
            FeedbackViewModel.`access$getLoadingData$p`(viewModel).value = true
            FeedbackViewModel.`access$getListData$p`(viewModel).value = FeedbackItem.Companion(null).toItems(result.data!!)
        }
        is Resource.Nil -> FeedbackViewModel.`access$getLoadingData$p`(viewModel).value = true
        is Resource.Error -> FeedbackViewModel.`access$getLoadingData$p`(viewModel).value = false
        else -> Unit
    }
}
