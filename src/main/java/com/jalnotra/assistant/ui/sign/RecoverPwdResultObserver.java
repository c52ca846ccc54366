/*
 * Each time a PagingDefaults value is emitted, tells RecoverPwdAct through its static
 * onSmsCodeSent method.
 */
package com.jalnotra.assistant.ui.sign;

import androidx.lifecycle.Observer;

import app.common.resource.PagingDefaults;

public final class RecoverPwdResultObserver<T> implements Observer<T> {
   final RecoverPwdAct activity;

   public RecoverPwdResultObserver(RecoverPwdAct activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(T value) {
      // A value of another type fails this cast before onSmsCodeSent runs.
      PagingDefaults result = (PagingDefaults)value;
      RecoverPwdAct.onSmsCodeSent(this.activity);
   }
}
