/*
 * Each click calls the static RecoverPwdAct.onRecoverClick with the bound activity; the clicked
 * view is not read.
 */
package com.jalnotra.assistant.ui.sign;

import android.view.View;

final class RecoverPwdSubmitClickListener implements View.OnClickListener {
   final RecoverPwdAct activity;

   RecoverPwdSubmitClickListener(RecoverPwdAct activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      RecoverPwdAct.onRecoverClick(this.activity);
   }
}
