/*
 * Handles taps on the avatar in MineFragment. The fragment, not the activity, starts
 * UserProfileAct, so the profile's result returns to the fragment.
 */
package com.jalnotra.assistant.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.app.LoginUtils;
import com.jalnotra.assistant.ui.my.profile.UserProfileAct;

// Opens the profile, or the login screen when nobody is logged in.
final class AvatarClickListener implements View.OnClickListener {
    final MineFragment fragment;

    AvatarClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.fragment.requireActivity();
        // The profile opens only when requireLogin returns true.
        if (!LoginUtils.requireLogin(activity)) {
            return;
        }
        // 233 matches MineFragment.onActivityResult, which redraws the header when the profile
        // reports a change.
        this.fragment.startActivityForResult(new Intent(activity, UserProfileAct.class), 233);
        // Called right after starting the activity, so the slide-in animation replaces the default
        // transition.
        activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }
}
