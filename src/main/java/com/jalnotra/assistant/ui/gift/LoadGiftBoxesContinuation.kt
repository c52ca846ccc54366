/*
 * Loads one page of gift packs using the view model's page counter and reports the outcome through
 * pagingResult, tagged with the load type that was passed in.
 */
package com.jalnotra.assistant.ui.gift

import app.common.resource.LoadResult
import app.common.resource.LoadType
import com.jalnotra.assistant.data.api.ApiServiceHolder

class LoadGiftBoxesContinuation(private val viewModel: GiftViewModel, private val loadType: LoadType) {

    suspend operator fun invoke() {
        try {
            val response = ApiServiceHolder.apiService.allGiftPacks(viewModel.page).await()

            if (response.isSuccessful) {
                val giftBoxes = response.data?.giftBoxes
                if (!giftBoxes.isNullOrEmpty()) {
                    viewModel.pagingResult.value = LoadResult.Success(loadType, giftBoxes)
                    // The page advances only after a non-empty page, so a failed or empty load
                    // asks for the same page again next time.
                    viewModel.page++
                } else {
                    // A successful response with a null or empty list counts as Empty, not Error.
                    viewModel.pagingResult.value = LoadResult.Empty(loadType)
                }
            } else {
                viewModel.pagingResult.value = LoadResult.Error(loadType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.pagingResult.value = LoadResult.Error(loadType)
        }
    }
}
