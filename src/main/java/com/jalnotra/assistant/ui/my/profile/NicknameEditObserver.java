/*
 * On each edit event, opens the nickname editor pre-filled with the stored user's current
 * nickname.
 */
package com.jalnotra.assistant.ui.my.profile;

import androidx.lifecycle.Observer;

import app.common.prefs.UserPrefs;
import com.jalnotra.assistant.ui.my.AlterNicknameAct;

public final class NicknameEditObserver<T> implements Observer<T> {
    public NicknameEditObserver(UserProfileAct activity) {
        this.activity = activity;
    }

    final UserProfileAct activity;

    @Override
    public final void onChanged(T t) {
        Void v = (Void) t;
        // Request code 234 makes onActivityResult mark the nickname as changed and reload it.
        AlterNicknameAct.companion.start(this.activity, UserPrefs.INSTANCE.getCurrentUser().getNickname(), 234);
    }
}
