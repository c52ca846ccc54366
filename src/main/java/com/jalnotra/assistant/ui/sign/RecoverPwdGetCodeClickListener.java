/*
 * On click, calls the static RecoverPwdAct.onGetSmsClick with the bound activity; the clicked view
 * is not used.
 */
package com.jalnotra.assistant.ui.sign;

import android.view.View;

final class RecoverPwdGetCodeClickListener implements View.OnClickListener {
   final RecoverPwdAct activity;

   RecoverPwdGetCodeClickListener(RecoverPwdAct activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      RecoverPwdAct.onGetSmsClick(this.activity);
   }
}
