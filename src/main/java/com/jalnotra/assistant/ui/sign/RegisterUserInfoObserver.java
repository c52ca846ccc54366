/*
 * Hands each UserInfo emitted by observed LiveData to RegisterActivity.onLoginSuccess along with
 * the bound activity.
 */
package com.jalnotra.assistant.ui.sign;

import androidx.lifecycle.Observer;

import com.jalnotra.assistant.bean.UserInfo;

public final class RegisterUserInfoObserver<T> implements Observer<T> {
   final RegisterActivity activity;

   public RegisterUserInfoObserver(RegisterActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(T value) {
      // Non-UserInfo values fail this cast.
      UserInfo info = (UserInfo)value;
      RegisterActivity.onLoginSuccess(this.activity, info);
   }
}
