/*
 * Opens a fixed web page inside WebActivity on click, passing false as the third argument to the
 * companion start method.
 */
package com.jalnotra.assistant.ui.sign;

import android.view.View;

import com.jalnotra.assistant.ui.web.WebActivity;

final class RegisterAgreementClickListener implements View.OnClickListener {
   final RegisterActivity activity;

   RegisterAgreementClickListener(RegisterActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      WebActivity.Companion.start(this.activity, "http://localhost:8686/page/xieyi?inApp=-1", false);
   }
}
