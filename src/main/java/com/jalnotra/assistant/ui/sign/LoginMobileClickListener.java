/*
 * Each click builds a new MobileLoginLauncher for the bound LoginActivity and runs it, opening the
 * mobile login screen.
 */
package com.jalnotra.assistant.ui.sign;

import android.view.View;

final class LoginMobileClickListener implements View.OnClickListener {
   final LoginActivity activity;

   LoginMobileClickListener(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      (new MobileLoginLauncher(this.activity)).invoke();
   }
}
