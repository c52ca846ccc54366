/*
 * Click handler held by MineFragment that opens SettingsActivity from the host activity with the
 * same enter and exit animations as the other screens.
 */
package com.jalnotra.assistant.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.app.LoginUtils;
import com.jalnotra.assistant.ui.setting.SettingsActivity;

// Opens the settings.
final class SettingsClickListener implements View.OnClickListener {
    final MineFragment fragment;

    SettingsClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // No login check runs here, so any user can reach the settings.
        Activity activity = this.fragment.requireActivity();
        activity.startActivity(new Intent(activity, SettingsActivity.class));
        activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }
}
