/*
 * On each mobile-bind event, opens the bind-mobile screen only when the stored user's mobile is
 * null or empty. Otherwise the event does nothing.
 */
package com.jalnotra.assistant.ui.my.profile;

import androidx.lifecycle.Observer;

import app.common.prefs.UserPrefs;

public final class MobileCheckObserver<T> implements Observer<T> {
    public MobileCheckObserver(UserProfileAct activity) {
        this.activity = activity;
    }

    final UserProfileAct activity;

    @Override
    public final void onChanged(T t) {
        Void v = (Void) t;
        CharSequence mobile = UserPrefs.INSTANCE.getCurrentUser().getMobile();
        if (mobile == null || mobile.length() == 0) {
            // Request code 233 is the one UserProfileAct.onActivityResult maps to reloading the
            // mobile number.
            BindMobileLauncher bindMobileLauncher = new BindMobileLauncher(this.activity, 233);
            bindMobileLauncher.invoke();
        }
    }
}
