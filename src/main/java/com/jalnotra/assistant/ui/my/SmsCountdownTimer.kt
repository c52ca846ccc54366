/*
 * A CountDownTimer tied to BindMobileAct that rewrites the get_sms_code button on every tick and
 * resets it on finish. Starting and cancelling the timer happen outside this class.
 */
package com.jalnotra.assistant.ui.my

import android.os.CountDownTimer
import android.widget.Button
import app.common.ViewIds
import com.jalnotra.assistant.R

/** Shows the remaining seconds on the SMS code button, then enables it again. */
class SmsCountdownTimer(
    private val activity: BindMobileAct,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division rounds down, so 59,999 ms left shows 59.
        activity.findViewById<Button>(ViewIds.get_sms_code)!!.text =
            activity.getString(R.string.fmt_count_down, millisUntilFinished / 1000L)
    }

    override fun onFinish() {
        val button = activity.findViewById<Button>(ViewIds.get_sms_code)!!
        button.isEnabled = true
        button.text = activity.getString(R.string.get_validate_code)
    }
}
