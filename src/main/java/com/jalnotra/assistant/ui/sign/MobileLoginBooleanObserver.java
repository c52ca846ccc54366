/*
 * The value is cast to Boolean and unboxed before it reaches MobileLoginAct.setLoading, so a null
 * value throws NullPointerException.
 */
package com.jalnotra.assistant.ui.sign;

import androidx.lifecycle.Observer;

public final class MobileLoginBooleanObserver<T> implements Observer<T> {
   final MobileLoginAct activity;

   public MobileLoginBooleanObserver(MobileLoginAct activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(T value) {
      boolean loading = ((Boolean)value).booleanValue();
      this.activity.setLoading(loading);
   }
}
