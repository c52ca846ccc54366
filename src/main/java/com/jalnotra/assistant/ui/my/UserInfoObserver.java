/*
 * Observer that casts each value to UserInfo, saves it in UserPrefs, and then tells MineFragment
 * to apply the logged-in state.
 */
package com.jalnotra.assistant.ui.my;

import androidx.lifecycle.Observer;

import app.common.prefs.UserPrefs;
import com.jalnotra.assistant.app.LoginState;
import com.jalnotra.assistant.bean.UserInfo;

/**
 * Stores the fetched user info, then redraws the header, which reads it back from UserPrefs.
 */
public final class UserInfoObserver<T> implements Observer<T> {
    final MineFragment fragment;

    @Override
    public final void onChanged(T t) {
        UserPrefs.INSTANCE.saveUserInfo((UserInfo) t);
        // Every value that arrives sets LOGGED; nothing here checks the info itself.
        MineFragment.applyLoginState(this.fragment, LoginState.LOGGED);
    }

    public UserInfoObserver(MineFragment fragment) {
        this.fragment = fragment;
    }
}
