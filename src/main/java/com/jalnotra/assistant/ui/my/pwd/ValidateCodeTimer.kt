/*
 * Drives AlterPasswordPresenter's mGetSMSCodeBtn. Each tick writes the whole seconds left through
 * R.string.fmt_count_down, and onFinish re-enables the button and restores its label.
 */
package com.jalnotra.assistant.ui.my.pwd

import android.os.CountDownTimer
import com.jalnotra.assistant.R

/** Shows the remaining seconds on the SMS code button, then enables it again. */
class ValidateCodeTimer(
    private val presenter: AlterPasswordPresenter,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the fraction, so 59 999 ms left shows 59.
        presenter.mGetSMSCodeBtn.text =
            presenter.activity.getString(R.string.fmt_count_down, millisUntilFinished / 1000L)
    }

    override fun onFinish() {
        presenter.mGetSMSCodeBtn.isEnabled = true
        presenter.mGetSMSCodeBtn.text = presenter.activity.getString(R.string.get_validate_code)
    }
}
