/*
 * On click, hands the bound LoginActivity to its static loginWithWeChat method; the clicked view
 * is not used.
 */
package com.jalnotra.assistant.ui.sign;

import android.view.View;

final class LoginForgotClickListener implements View.OnClickListener {
   final LoginActivity activity;

   LoginForgotClickListener(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      LoginActivity.loginWithWeChat(this.activity);
   }
}
