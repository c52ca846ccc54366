/*
 * Shows each String emitted by observed LiveData as a toast through LoginActivity.showToast.
 */
package com.jalnotra.assistant.ui.sign;

import androidx.lifecycle.Observer;

public final class LoginToastObserver<T> implements Observer<T> {
   final LoginActivity activity;

   public LoginToastObserver(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(T value) {
      // A value of any other type fails this cast.
      String message = (String)value;
      this.activity.showToast(message);
   }
}
