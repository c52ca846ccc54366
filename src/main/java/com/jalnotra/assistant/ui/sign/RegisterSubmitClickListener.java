/*
 * Each click calls the static RegisterActivity.onRegisterClick with the bound activity; the
 * clicked view is not read.
 */
package com.jalnotra.assistant.ui.sign;

import android.view.View;

final class RegisterSubmitClickListener implements View.OnClickListener {
   final RegisterActivity activity;

   RegisterSubmitClickListener(RegisterActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      RegisterActivity.onRegisterClick(this.activity);
   }
}
