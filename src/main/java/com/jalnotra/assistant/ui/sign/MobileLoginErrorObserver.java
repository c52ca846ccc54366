/*
 * Toasts each posted message on MobileLoginAct. The value must be a String or null, or the cast
 * throws ClassCastException.
 */
package com.jalnotra.assistant.ui.sign;

import androidx.lifecycle.Observer;
import app.common.util.ToastKt;

public final class MobileLoginErrorObserver<T> implements Observer<T> {
   final MobileLoginAct activity;

   public MobileLoginErrorObserver(MobileLoginAct activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(T value) {
      String message = (String)value;
      ToastKt.showToast(this.activity, message);
   }
}
