/*
 * Click handler that passes the click to BindMobileAct.requestSmsCode, where the request is made.
 */
package com.jalnotra.assistant.ui.my

import android.view.View

class SendSmsClickListener(
    private val activity: BindMobileAct
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.requestSmsCode()
    }
}
