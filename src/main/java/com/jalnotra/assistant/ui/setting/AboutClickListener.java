/*
 * Opens the About screen when the bound view is clicked, by running a fresh AboutLauncher for each
 * click.
 */
package com.jalnotra.assistant.ui.setting;

import android.view.View;

final class AboutClickListener implements View.OnClickListener {
   final SettingsActivity activity;

   AboutClickListener(SettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      (new AboutLauncher(this.activity)).invoke();
   }
}
