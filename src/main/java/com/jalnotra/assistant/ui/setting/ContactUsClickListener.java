/*
 * Opens the contact screen on click by creating and running a new ContactUsLauncher each time; the
 * clicked view is ignored.
 */
package com.jalnotra.assistant.ui.setting;

import android.view.View;

final class ContactUsClickListener implements View.OnClickListener {
   final SettingsActivity activity;

   ContactUsClickListener(SettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      (new ContactUsLauncher(this.activity)).invoke();
   }
}
