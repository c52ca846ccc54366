/*
 * Click handler for the FAQ row of SettingsActivity; it creates a fresh FaqNavigator on each click
 * and invokes it, which opens FAQActivity.
 */
package com.jalnotra.assistant.ui.setting;

import android.view.View;

// 常见问题
final class FaqClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    @Override
    public final void onClick(View view) {
        new FaqNavigator(this.settingsActivity).invoke();
    }

    FaqClickListener(SettingsActivity activity) {
        this.settingsActivity = activity;
    }

}
