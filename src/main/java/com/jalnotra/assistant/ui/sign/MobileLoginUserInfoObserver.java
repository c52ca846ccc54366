/*
 * Casts the posted value to UserInfo and hands it to the static MobileLoginAct.onLoginSuccess
 * together with the activity, so a null value reaches it as null.
 */
package com.jalnotra.assistant.ui.sign;

import androidx.lifecycle.Observer;
import com.jalnotra.assistant.bean.UserInfo;

public final class MobileLoginUserInfoObserver<T> implements Observer<T> {
   final MobileLoginAct activity;

   public MobileLoginUserInfoObserver(MobileLoginAct activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(T value) {
      UserInfo info = (UserInfo)value;
      MobileLoginAct.onLoginSuccess(this.activity, info);
   }
}
