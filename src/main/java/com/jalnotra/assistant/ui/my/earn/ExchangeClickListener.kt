/*
 * Click handler that reads and trims the code typed into the activity's exchange field and passes
 * it to the activity's view model.
 */
package com.jalnotra.assistant.ui.my.earn

import android.view.View
import android.widget.EditText
import app.common.ViewIds
import app.common.util.ToastKt.showToast

class ExchangeClickListener(
    private val activity: FollowWeChatAct
) : View.OnClickListener {

    override fun onClick(v: View) {
        val editText = activity.findViewById<EditText>(ViewIds.exchange_code_edit)!!
        val exchangeCode = editText.text.toString().trim()
        // Input of only whitespace trims to empty, so it gets a toast and no request is sent.
        if (exchangeCode.isEmpty()) {
            showToast(activity, "请输入正确的兑换码")
            return
        }

        FollowWeChatAct.`access$getViewModel$p`(activity).exchangeAward(exchangeCode)

    }

}
