/*
 * Drives the SMS-code button on the password recovery screen. Each tick rewrites its label with
 * the seconds left, and the finish callback re-enables it and restores the normal label. The
 * button is looked up by id on every callback.
 */
package com.jalnotra.assistant.ui.sign;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

import app.common.ViewIds;
import com.jalnotra.assistant.R;
import kotlin.jvm.internal.Intrinsics;

// Shows the remaining seconds on the SMS code button until it can be used again.
public final class RecoverPwdCountDownTimer extends CountDownTimer {
   final Activity activity;

   /**
    * The durations go straight to CountDownTimer, which runs only after start() is called.
    */
   RecoverPwdCountDownTimer(Activity activity, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.activity = activity;
   }

   @Override
   public void onFinish() {
      Button button = this.activity.findViewById(ViewIds.get_sms_code);
      Intrinsics.checkExpressionValueIsNotNull(button, "get_sms_code");
      // Nothing in this class disables the button; onFinish only turns it back on.
      button.setEnabled(true);
      button = this.activity.findViewById(ViewIds.get_sms_code);
      Intrinsics.checkExpressionValueIsNotNull(button, "get_sms_code");
      button.setText(this.activity.getString(R.string.get_validate_code));
   }

   @Override
   public void onTick(long millisUntilFinished) {
      // Integer division drops the fraction, so 4,999 ms left shows as 4.
      long seconds = millisUntilFinished / 1000L;
      Button button = this.activity.findViewById(ViewIds.get_sms_code);
      Intrinsics.checkExpressionValueIsNotNull(button, "get_sms_code");
      button.setText(this.activity.getString(R.string.fmt_count_down, new Object[]{seconds}));
   }
}
