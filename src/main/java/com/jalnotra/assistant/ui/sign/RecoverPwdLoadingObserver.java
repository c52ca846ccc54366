/*
 * Passes each loading flag from observed LiveData to RecoverPwdAct.setLoading.
 */
package com.jalnotra.assistant.ui.sign;

import androidx.lifecycle.Observer;

public final class RecoverPwdLoadingObserver<T> implements Observer<T> {
   final RecoverPwdAct activity;

   public RecoverPwdLoadingObserver(RecoverPwdAct activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(T value) {
      // Needs a non-null Boolean, since null fails when unboxed.
      boolean loading = ((Boolean)value).booleanValue();
      this.activity.setLoading(loading);
   }
}
