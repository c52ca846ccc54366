/*
 * Click handler for the feedback row: builds a FeedbackNavigator, then opens FeedbackAct only when
 * LoginUtils.requireLogin returns true for the settings activity.
 */
package com.jalnotra.assistant.ui.setting;

import android.view.View;

import com.jalnotra.assistant.app.LoginUtils;

// 反馈
final class FeedbackClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    @Override
    public final void onClick(View view) {
        FeedbackNavigator navigator = new FeedbackNavigator(this.settingsActivity);
        // On false this click starts no navigation.
        if (LoginUtils.requireLogin(this.settingsActivity)) {
            navigator.invoke();
        }

    }

    FeedbackClickListener(SettingsActivity activity) {
        this.settingsActivity = activity;
    }

}
