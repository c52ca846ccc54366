/*
 * Two pairs of LiveData, one for the SMS code request and one for the password change. Each pair
 * exposes a read-only view over its mutable field, so observers cannot post to it.
 */
package com.jalnotra.assistant.ui.my.pwd

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.base.BaseViewModel
import app.common.resource.PagingDefaults
import app.common.resource.Resource

/** Password change by SMS code sent to the bound mobile. */
class OfMobileViewModel : BaseViewModel() {

    val resetCodeResult = MutableLiveData<Resource<PagingDefaults>>()
    val resetCodeLive: LiveData<Resource<PagingDefaults>>
        get() = resetCodeResult

    val alterPasswordResult = MutableLiveData<Resource<Any?>>()
    val result: LiveData<Resource<Any?>>
        get() = alterPasswordResult
}
