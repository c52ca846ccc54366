/*
 * Starts the SMS-code request and the bind request in coroutines, each run by its own helper
 * class; their results come back through smsResult and bindResult.
 */
package com.jalnotra.assistant.ui.my

import androidx.lifecycle.MutableLiveData
import app.common.base.BaseViewModel
import app.common.resource.PagingDefaults
import app.common.resource.Resource
import kotlinx.coroutines.launch

class BindMobileViewModel : BaseViewModel() {

    /** Result of the SMS code request, as the repository returns it. */
    val smsResult = MutableLiveData<Resource<PagingDefaults>>()

    /** Result of the bind request; every outcome is posted. */
    val bindResult = MutableLiveData<Resource<Any>>()

    /**
     * Each call launches a new request and returns its Job; repeated calls are not de-duplicated.
     */
    fun bindMobile(mobile: String, smsCode: String) = launch {
        BindMobileCoroutine(this@BindMobileViewModel, mobile, smsCode)()
    }

    fun getSMSCode(mobile: String) = launch {
        SmsCodeCoroutine(this@BindMobileViewModel, mobile)()
    }
}
