/*
 * Focusing the custom amount field checks the custom-amount container and unchecks every preset
 * amount view; losing focus only unchecks the container.
 */
package com.jalnotra.assistant.ui.recharge

import android.view.View
import android.widget.Checkable
import app.common.ViewIds
import com.velsavan.widget.CheckableLinearLayout

//获得焦点的时候，应该戳到自定义金额上
internal class AmountFocusListener(private val activity: RechargeAct) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        activity.findViewById<CheckableLinearLayout>(ViewIds.amount_custom)!!.isChecked = hasFocus
        if (hasFocus) {
            activity.amountViews.forEach {
                (it as Checkable).isChecked = false
            }
        }
    }

}
