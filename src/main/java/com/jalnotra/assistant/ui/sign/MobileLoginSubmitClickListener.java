/*
 * Routes a click to the static MobileLoginAct.onLoginClick with the activity given at
 * construction; the clicked view is ignored.
 */
package com.jalnotra.assistant.ui.sign;

import android.view.View;

final class MobileLoginSubmitClickListener implements View.OnClickListener {
   final MobileLoginAct activity;

   MobileLoginSubmitClickListener(MobileLoginAct activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MobileLoginAct.onLoginClick(this.activity);
   }
}
