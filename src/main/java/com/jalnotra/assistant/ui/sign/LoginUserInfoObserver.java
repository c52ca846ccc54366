/*
 * Passes each UserInfo emitted by observed LiveData to LoginActivity.onLoginSuccess together with
 * the bound activity.
 */
package com.jalnotra.assistant.ui.sign;

import androidx.lifecycle.Observer;

import com.jalnotra.assistant.bean.UserInfo;

public final class LoginUserInfoObserver<T> implements Observer<T> {
   final LoginActivity activity;

   public LoginUserInfoObserver(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(T value) {
      // Values must be UserInfo, or the cast throws.
      UserInfo info = (UserInfo)value;
      LoginActivity.onLoginSuccess(this.activity, info);
   }
}
