/*
 * Forwards each loading flag from observed LiveData to LoginActivity.setLoading.
 */
package com.jalnotra.assistant.ui.sign;

import androidx.lifecycle.Observer;

public final class LoginLoadingObserver<T> implements Observer<T> {
   final LoginActivity activity;

   public LoginLoadingObserver(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(T value) {
      // The value must be a non-null Boolean: null fails on unboxing, and any other type fails the
      // cast.
      boolean loading = ((Boolean)value).booleanValue();
      this.activity.setLoading(loading);
   }
}
