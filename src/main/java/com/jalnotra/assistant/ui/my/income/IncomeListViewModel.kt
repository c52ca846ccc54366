/*
 * Both loads pass the view model itself to incomeListLoadCoroutine, so page and liveData are the
 * state this class shares with that function.
 */
package com.jalnotra.assistant.ui.my.income

import androidx.lifecycle.MutableLiveData
import app.common.base.BaseViewModel
import app.common.resource.LoadResult
import app.common.resource.LoadType
import com.jalnotra.assistant.bean.IncomeRecord
import kotlinx.coroutines.launch

/** Income records page by page; the page advances only after a page with records. */
class IncomeListViewModel : BaseViewModel() {

    var page = 1
    val liveData = MutableLiveData<LoadResult<IncomeRecord>>()

    fun loadFirstPage() = launch {
        // Setting page to 1 before the load makes a first-page load always start over.
        // loadNextPage leaves page as it finds it.
        page = 1
        incomeListLoadCoroutine(this@IncomeListViewModel, LoadType.FIRST)
    }

    fun loadNextPage() = launch {
        incomeListLoadCoroutine(this@IncomeListViewModel, LoadType.MORE)
    }
}
