package com.jalnotra.assistant.ui.gift

import app.common.resource.Resource
import com.jalnotra.assistant.bean.Gift
import com.jalnotra.assistant.data.api.ApiServiceHolder

class LoadGiftDetailContinuation(private val viewModel: GiftDetailViewModel,
                                 private val giftId: String,
                                 private val packId: String?) {

    /**
     * Fetches one pack's details; only Success and Error change the view model.
     */
    suspend operator fun invoke() {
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

            Resource.Error("网络连接失败，请稍后重试")
        }

        // Nil produces no update here, so loadingLiveData keeps its previous value.
        when (res) {
            is Resource.Success -> {
                viewModel.loadingLiveData.value = true
                // The detail response replaces its icon with the one the view model already holds
                // before being published.
                res.data.icon = viewModel.giftIcon
                viewModel.giftLiveData.value = res.data
            }

            is Resource.Error -> viewModel.loadingLiveData.value = false
        }
    }
}
