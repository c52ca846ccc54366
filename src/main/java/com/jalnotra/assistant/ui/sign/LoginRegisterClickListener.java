/*
 * On click, passes the bound LoginActivity to its static loginWithQq method; the view argument is
 * ignored.
 */
package com.jalnotra.assistant.ui.sign;

import android.view.View;

final class LoginRegisterClickListener implements View.OnClickListener {
   final LoginActivity activity;

   LoginRegisterClickListener(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      LoginActivity.loginWithQq(this.activity);
   }
}
