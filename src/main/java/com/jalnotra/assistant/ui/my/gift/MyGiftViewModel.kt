/*
 * Exposes read-only LiveData views backed by two mutable holders. start launches
 * myGiftOnStartCoroutine in the view model's coroutine scope, passing this model to it.
 */
package com.jalnotra.assistant.ui.my.gift

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.base.BaseViewModel
import com.velsavan.adapter.FeedbackItem
import kotlinx.coroutines.launch

class MyGiftViewModel : BaseViewModel() {

    /** true when the request succeeded (with or without gifts), false when it failed. */
    val loadingLiveData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = loadingLiveData

    val itemsLiveData = MutableLiveData<List<FeedbackItem>>()
    val items: LiveData<List<FeedbackItem>>
        get() = itemsLiveData

    /**
     * Each call starts a new coroutine and returns its Job; calls made in quick succession are not
     * merged.
     */
    fun start() = launch {
        myGiftOnStartCoroutine(this@MyGiftViewModel)
    }
}
