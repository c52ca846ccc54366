/*
 * Each click calls LoginActivity.attemptLogin on the bound activity; the clicked view itself is
 * not read.
 */
package com.jalnotra.assistant.ui.sign;

import android.view.View;

final class LoginSubmitClickListener implements View.OnClickListener {
   final LoginActivity activity;

   LoginSubmitClickListener(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      LoginActivity.attemptLogin(this.activity);
   }
}
