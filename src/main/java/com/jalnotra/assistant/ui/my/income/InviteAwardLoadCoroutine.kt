/*
 * Fetches one page of invite awards at the view model's current page and turns the response into a
 * LoadResult carrying loadType. It publishes that result, and both the page and the result are
 * read and written only through InviteAwardViewModel's static accessors.
 */
package com.jalnotra.assistant.ui.my.income

import app.common.resource.LoadResult
import app.common.resource.LoadType
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.app.LoginUtils

/** 邀请奖励数据加载 */
suspend fun inviteAwardLoadCoroutine(viewModel: InviteAwardViewModel, loadType: LoadType) {
    val deferred = ApiServiceHolder.apiService.getInviteAward(InviteAwardViewModel.getPage(viewModel), LoginUtils.getUid(), LoginUtils.getSessionId())
    val result = try {
        with(deferred.await()) {
            if (!isSuccessful) LoadResult.Error(loadType)
            else {
                // An empty list is reported as Empty, not Success, so the page does not move.
                if (data.isNullOrEmpty()) LoadResult.Empty(loadType)
                else LoadResult.Success(loadType, data!!)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        LoadResult.Error(loadType)
    }
    InviteAwardViewModel.getMutableResult(viewModel).value = result
    // The page advances only after a Success is published; for example, page 2 succeeding makes
    // the next request page 3, while Error or Empty leaves it at 2 for a retry.
    if (result is LoadResult.Success) InviteAwardViewModel.setPage(viewModel, InviteAwardViewModel.getPage(viewModel) + 1)
}
