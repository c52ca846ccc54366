/*
 * Requests one page of income records at viewModel.page and maps the response to a LoadResult
 * tagged with loadType. It publishes the result to liveData, then moves the page forward only when
 * real data arrived.
 */
package com.jalnotra.assistant.ui.my.income

import app.common.resource.LoadResult
import app.common.resource.LoadType
import com.jalnotra.assistant.data.api.ApiServiceHolder
import com.jalnotra.assistant.app.LoginUtils

suspend fun incomeListLoadCoroutine(viewModel: IncomeListViewModel, loadType: LoadType) {
    val deferred = ApiServiceHolder.apiService.getIncomeRecords(viewModel.page, LoginUtils.getUid(), LoginUtils.getSessionId())
    val result = try {
        with(deferred.await()) {
            if (!isSuccessful) LoadResult.Error(loadType)
            else {
                // A null or empty list counts as Empty, so the page stays put; if page 3 comes
                // back empty, the next call asks for page 3 again.
                if (data.isNullOrEmpty()) LoadResult.Empty(loadType)
                else LoadResult.Success(loadType, data!!)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        LoadResult.Error(loadType)
    }
    viewModel.liveData.value = result
    viewModel.page = if (result is LoadResult.Success) viewModel.page + 1 else viewModel.page
}
