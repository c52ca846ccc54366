/*
 * Shows each error String from observed LiveData as a toast on RecoverPwdAct.
 */
package com.jalnotra.assistant.ui.sign;

import androidx.lifecycle.Observer;

import app.common.util.ToastKt;

public final class RecoverPwdErrorObserver<T> implements Observer<T> {
   final RecoverPwdAct activity;

   public RecoverPwdErrorObserver(RecoverPwdAct activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(T value) {
      String message = (String)value;
      // Mask 2 makes the Kotlin default-argument bridge use the declared default in place of the
      // 0.
      ToastKt.showToast$default(this.activity, message, 0, 2, null);
   }
}
