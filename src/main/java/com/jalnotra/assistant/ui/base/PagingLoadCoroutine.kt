/*
 * Loads the view model's current page through callAsync and turns the response into an Empty,
 * Success or Error result. It then publishes that result to _pagingResult and moves the page
 * counter forward only after a Success.
 */
package com.jalnotra.assistant.ui.base

import com.jalnotra.assistant.data.api.ApiResponse
import app.common.resource.LoadResult
import app.common.resource.LoadType

/**
 * 加载当前页并发布结果，成功时页码加一
 */
class PagingLoadCoroutine(
    private val viewModel: ListViewModel<*>,
    private val loadType: LoadType
) {

    suspend fun load() {
        var result: LoadResult<Any?>
        val deferred = viewModel.callAsync(viewModel.page)
        try {
            val response = deferred.await()
            if (response.isSuccessful) {
                // A successful response with null or empty data yields Empty, not Success.
                if (response.data.isNullOrEmpty()) {
                    result = LoadResult.Empty(loadType)
                } else {
                    val data = response.data!!
                    result = LoadResult.Success(loadType, data)
                }
            } else result = LoadResult.Error(loadType)
        } catch (e: Exception) {
            e.printStackTrace()
            result = LoadResult.Error(loadType)
        }
        @Suppress("UNCHECKED_CAST")
        (viewModel._pagingResult as androidx.lifecycle.MutableLiveData<LoadResult<*>>).value = result
        // From page 3, a Success moves to 4. Empty or Error keeps 3, so the next load asks for the
        // same page.
        viewModel.page = if (result is LoadResult.Success) viewModel.page + 1 else viewModel.page
    }

}
