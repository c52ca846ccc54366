/*
 * On each PagingDefaults emission, shows a fixed message saying the password was changed, then
 * finishes RecoverPwdAct.
 */
package com.jalnotra.assistant.ui.sign;

import androidx.lifecycle.Observer;

import app.common.resource.PagingDefaults;
import app.common.util.ToastKt;

public final class RecoverPwdSuccessObserver<T> implements Observer<T> {
   final RecoverPwdAct activity;

   public RecoverPwdSuccessObserver(RecoverPwdAct activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(T value) {
      PagingDefaults result = (PagingDefaults)value;
      String message = "密码修改成功!";
      ToastKt.showToast$default(this.activity, message, 0, 2, null);
      // The toast is queued first, then finishing closes the screen.
      this.activity.finish();
   }
}
