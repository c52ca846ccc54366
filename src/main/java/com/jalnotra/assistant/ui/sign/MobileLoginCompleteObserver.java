/*
 * Any value calls MobileLoginAct.onSmsCodeSent, whatever its PagingDefaults content. The cast only
 * requires the value to be a PagingDefaults or null.
 */
package com.jalnotra.assistant.ui.sign;

import androidx.lifecycle.Observer;
import app.common.resource.PagingDefaults;

/**
 * A value on result means the SMS code was sent, which starts the countdown.
 */
public final class MobileLoginCompleteObserver<T> implements Observer<T> {
   final MobileLoginAct activity;

   public MobileLoginCompleteObserver(MobileLoginAct activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(T value) {
      PagingDefaults result = (PagingDefaults)value;
      MobileLoginAct.onSmsCodeSent(this.activity);
   }
}
