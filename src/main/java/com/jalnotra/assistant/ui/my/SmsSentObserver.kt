/*
 * Observer for BindMobileAct's SMS code request. The when has no else branch, so any Resource
 * other than Success or Error only closes the loading dialog.
 */
package com.jalnotra.assistant.ui.my

import androidx.lifecycle.Observer
import app.common.resource.PagingDefaults
import app.common.resource.Resource

/** Closes the loading dialog; a sent code starts the countdown, an error shows its message. */
class SmsSentObserver(
    private val activity: BindMobileAct
) : Observer<Resource<PagingDefaults>> {
    override fun onChanged(result: Resource<PagingDefaults>) {
        activity.hideLoading()
        when (result) {
            is Resource.Success -> activity.startSmsCountdown()
            is Resource.Error -> activity.showToast(result.errorMsg)
        }
    }
}
