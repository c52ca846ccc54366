/*
 * Waits 500 ms, then requests the gift list for the current uid and session id and folds the
 * response into a Resource. The Resource then sets the view model's LiveData, which must therefore
 * be assigned on the main thread.
 */
package com.jalnotra.assistant.ui.my.gift

import app.common.resource.Resource
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.app.LoginUtils
import kotlinx.coroutines.delay

/** 数据加载 */
suspend fun myGiftOnStartCoroutine(viewModel: MyGiftViewModel) {
    delay(500L)
    val deferred = ApiServiceHolder.apiService.getMyGifts(LoginUtils.getUid(), LoginUtils.getSessionId())
    val state = try {
        with(deferred.await()) {
            // A failed status becomes Error carrying the server's statusMsg; a successful call
            // with no data becomes Nil rather than Success.
            if (!isSuccessful) Resource.Error(statusMsg)
            else if (data == null) Resource.Nil()
            else Resource.Success(data!!)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception from await becomes an Error with a fixed message, so the failure never
        // reaches the caller.
        Resource.Error("网络连接失败，请稍后重试")
    }
    // loadingLiveData is false only for Error; items are replaced only on Success, so Nil keeps
    // whatever list was shown.
    when (state) {
        is Resource.Success -> {
            viewModel.loadingLiveData.value = true
            viewModel.itemsLiveData.value = GiftItem.toItems(state.data)
        }
        is Resource.Nil -> viewModel.loadingLiveData.value = true
        is Resource.Error -> viewModel.loadingLiveData.value = false
    }
}
