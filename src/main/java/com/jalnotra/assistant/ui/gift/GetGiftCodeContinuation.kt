/*
 * Shows the loading indicator, asks the gift API for a gift code on behalf of the logged-in user,
 * and publishes the result to codeLiveData before hiding the indicator.
 */
package com.jalnotra.assistant.ui.gift

import app.common.resource.Resource
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.app.LoginUtils
import kotlinx.coroutines.delay

class GetGiftCodeContinuation(private val viewModel: GiftDetailViewModel, private val giftId: String) {

    suspend operator fun invoke() {
        viewModel.showLoading()

        // Pauses half a second after the loader is shown and before the request is built.
        delay(500L)

        val deferred = ApiServiceHolder.apiService.getGift(giftId, LoginUtils.getUid(), LoginUtils.getSessionId(), true)
        val res = try {
            val response = deferred.await()

            val code = response.data
            // An unsuccessful response becomes Error with the server's message even when data is
            // present; only a successful response with null data becomes Nil.
            when {
                !response.isSuccessful -> Resource.Error(response.statusMsg)
                code == null -> Resource.Nil()
                else -> Resource.Success(code)
            }
        } catch (e: Exception) {
            e.printStackTrace()

            Resource.Error("网络连接失败，请稍后重试")
        }

        viewModel.codeLiveData.value = res
        viewModel.hideLoading()
    }
}
