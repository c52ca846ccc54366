/*
 * Each click calls the static RegisterActivity.onGetSmsClick with the bound activity; the view
 * argument is ignored.
 */
package com.jalnotra.assistant.ui.sign;

import android.view.View;

final class RegisterClickListener implements View.OnClickListener {
   final RegisterActivity activity;

   RegisterClickListener(RegisterActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      RegisterActivity.onGetSmsClick(this.activity);
   }
}
