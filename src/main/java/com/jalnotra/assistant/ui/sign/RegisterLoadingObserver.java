/*
 * Forwards each loading flag from observed LiveData to RegisterActivity.setLoading.
 */
package com.jalnotra.assistant.ui.sign;

import androidx.lifecycle.Observer;

public final class RegisterLoadingObserver<T> implements Observer<T> {
   final RegisterActivity activity;

   public RegisterLoadingObserver(RegisterActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(T value) {
      // A null or non-Boolean value throws here.
      boolean loading = ((Boolean)value).booleanValue();
      this.activity.setLoading(loading);
   }
}
