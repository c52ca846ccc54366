/*
 * Turns one gift pack's detail response into a Resource, then sends a successful gift to
 * giftLiveData with the stored icon attached and sends errors to codeLiveData.
 */
package com.jalnotra.assistant.ui.gift

import app.common.resource.Resource
import com.jalnotra.assistant.bean.Gift
import com.jalnotra.assistant.data.api.ApiServiceHolder

class LoadGiftDetailContinuation(private val viewModel: GiftDetailViewModel,
                                 private val giftId: String,
                                 private val packId: String?) {

    /**
     * Fetches one pack's details with the progress dialog shown; an error's message goes out
     * through codeLiveData, whose observer toasts it.
     */
    suspend operator fun invoke() {
        viewModel.loadingLiveData.value = true
        val deferred = ApiServiceHolder.apiService.getGiftPackDetail(giftId, packId)
        val res = try {
            val response = deferred.await()

            val gift = response.data
            when {
                !response.isSuccessful -> Resource.Error(response.statusMsg)
                gift == null -> Resource.Nil()
                else -> Resource.Success(gift)
            }
        } catch (e: Exception) {
            e.printStackTrace()

            // Any exception from the request is reported with this one fixed message; the
            // exception's own text is only printed.
            Resource.Error("网络连接失败，请稍后重试")
        }

        // Cleared before the result is dispatched, so the flag goes back to false whatever the
        // outcome.
        viewModel.loadingLiveData.value = false
        // Nil has no branch, so a successful response without data changes neither giftLiveData
        // nor codeLiveData.
        when (res) {
            is Resource.Success -> {
                // The icon is taken from the view model, replacing whatever the response carried.
                res.data.icon = viewModel.giftIcon
                viewModel.giftLiveData.value = res.data
            }

            is Resource.Error -> viewModel.codeLiveData.value = Resource.Error(res.errorMsg)
        }
    }
}
