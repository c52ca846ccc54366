/*
 * Shows each message String from observed LiveData as a toast on RegisterActivity.
 */
package com.jalnotra.assistant.ui.sign;

import androidx.lifecycle.Observer;

import app.common.util.ToastKt;

public final class RegisterMessageObserver<T> implements Observer<T> {
   final RegisterActivity activity;

   public RegisterMessageObserver(RegisterActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(T value) {
      String message = (String)value;
      // The 0 is not used, because mask 2 selects the declared default for that argument.
      ToastKt.showToast$default(this.activity, message, 0, 2, null);
   }
}
