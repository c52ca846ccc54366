/*
 * Click handler for the check-update row: gets the activity's UpdateViewModel through its static
 * accessor and starts checkUpdate, whose result VersionObserver handles.
 */
package com.jalnotra.assistant.ui.setting;

import android.view.View;

// 检查更新
final class CheckUpdateClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    @Override
    public final void onClick(View view) {
        SettingsActivity.access$getMViewModel$p(settingsActivity).checkUpdate();
    }

    CheckUpdateClickListener(SettingsActivity activity) {
        this.settingsActivity = activity;
    }

}
