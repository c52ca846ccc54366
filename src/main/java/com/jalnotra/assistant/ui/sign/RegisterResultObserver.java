/*
 * Calls RegisterActivity.onSmsCodeSent with the bound activity whenever a PagingDefaults value is
 * emitted.
 */
package com.jalnotra.assistant.ui.sign;

import androidx.lifecycle.Observer;

import app.common.resource.PagingDefaults;

public final class RegisterResultObserver<T> implements Observer<T> {
   final RegisterActivity activity;

   public RegisterResultObserver(RegisterActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(T value) {
      // Any other value type fails this cast first.
      PagingDefaults result = (PagingDefaults)value;
      RegisterActivity.onSmsCodeSent(this.activity);
   }
}
