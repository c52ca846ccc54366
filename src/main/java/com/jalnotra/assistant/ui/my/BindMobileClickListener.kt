/*
 * Forwards a click to BindMobileAct.bindMobile, ignoring which view was clicked.
 */
package com.jalnotra.assistant.ui.my

import android.view.View

class BindMobileClickListener(
    private val activity: BindMobileAct
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.bindMobile()
    }
}
