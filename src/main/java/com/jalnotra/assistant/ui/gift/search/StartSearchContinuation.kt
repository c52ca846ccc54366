/*
 * Runs one gift search as a suspend call and writes exactly one Resource into the view model's
 * gift LiveData, fetched through GiftSearchViewModel.giftsOf and cast to MutableLiveData.
 */
package com.jalnotra.assistant.ui.gift.search

import app.common.resource.Resource
import com.jalnotra.assistant.bean.GiftForSearch
import com.jalnotra.assistant.data.api.ApiServiceHolder

/**
 * Searches gifts by keyword and publishes the list, Nil for no data, or the error message.
 */
class StartSearchContinuation(private val viewModel: GiftSearchViewModel, private val keyword: String) {

    suspend operator fun invoke() {
        val gifts = GiftSearchViewModel.giftsOf(viewModel) as androidx.lifecycle.MutableLiveData<Resource<List<GiftForSearch>>>
        // Setting value must happen on the main thread, so this has to be invoked from a
        // main-thread coroutine.
        gifts.value = try {
            val response = ApiServiceHolder.apiService.getGiftSearch(keyword).await()
            when {
                !response.isSuccessful -> Resource.Error(response.statusMsg)
                response.data == null -> Resource.Nil()
                else -> Resource.Success(response.data!!.gifts)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Resource.Error("网络连接失败，请稍后重试")
        }
    }
}
