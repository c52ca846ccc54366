/*
 * ResultLoadingObserver closes the dialog opened here. The mobile's !! holds because
 * AlterPasswordAct creates AlterPasswordPresenter only when the stored user has a mobile.
 */
package com.jalnotra.assistant.ui.my.pwd

import android.view.View
import app.common.prefs.UserPrefs

/** Requests an SMS code for the bound mobile. */
class SendCodeClickListener(
    private val presenter: AlterPasswordPresenter
) : View.OnClickListener {
    override fun onClick(view: View?) {
        presenter.activity.showLoadingDialog()
        presenter.mViewModel.getSMSCode(UserPrefs.INSTANCE.currentUser.mobile!!)
    }
}
