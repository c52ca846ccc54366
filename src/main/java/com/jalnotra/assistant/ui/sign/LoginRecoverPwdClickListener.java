/*
 * Opens the password recovery screen on each click by running a new RecoverPwdLauncher with the
 * bound LoginActivity.
 */
package com.jalnotra.assistant.ui.sign;

import android.view.View;

final class LoginRecoverPwdClickListener implements View.OnClickListener {
   final LoginActivity activity;

   LoginRecoverPwdClickListener(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      (new RecoverPwdLauncher(this.activity)).invoke();
   }
}
