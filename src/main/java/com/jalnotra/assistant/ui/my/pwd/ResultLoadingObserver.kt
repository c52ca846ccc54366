/*
 * The loading dialog is hidden for every result. Success starts the presenter's countdown, Error
 * toasts its message, and Nil only hides the dialog.
 */
package com.jalnotra.assistant.ui.my.pwd

import androidx.lifecycle.Observer
import app.common.resource.PagingDefaults
import app.common.resource.Resource

/** Closes the loading dialog of the code request; a sent code starts the countdown. */
class ResultLoadingObserver(
    private val presenter: AlterPasswordPresenter
) : Observer<Resource<PagingDefaults>> {
    override fun onChanged(result: Resource<PagingDefaults>) {
        presenter.activity.hideLoading()
        when (result) {
            is Resource.Success -> presenter.startCountdown()
            is Resource.Error -> presenter.activity.showToast(result.errorMsg)
        }
    }
}
