/*
 * Switches the profile screen between its content state when the value is true and its error state
 * when it is false, through UserProfileAct's onAuthorized and onUnauthorized accessors.
 */
package com.jalnotra.assistant.ui.my.profile;

import androidx.lifecycle.Observer;

public final class LoginStateObserver<T> implements Observer<T> {
    public LoginStateObserver(UserProfileAct activity) {
        this.activity = activity;
    }

    final UserProfileAct activity;

    @Override
    public final void onChanged(T t) {
        boolean isLoggedIn = (Boolean) t;
        if (isLoggedIn) {
            UserProfileAct.onAuthorized(this.activity);
        } else {
            UserProfileAct.onUnauthorized(this.activity);
        }
    }
}
