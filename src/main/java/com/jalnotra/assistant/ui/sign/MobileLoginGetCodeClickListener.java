/*
 * Routes a click to the static MobileLoginAct.onGetSmsClick with the activity given at
 * construction; the clicked view is ignored.
 */
package com.jalnotra.assistant.ui.sign;

import android.view.View;

final class MobileLoginGetCodeClickListener implements View.OnClickListener {
   final MobileLoginAct activity;

   MobileLoginGetCodeClickListener(MobileLoginAct activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MobileLoginAct.onGetSmsClick(this.activity);
   }
}
