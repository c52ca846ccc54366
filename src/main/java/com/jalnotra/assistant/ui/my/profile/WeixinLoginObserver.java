/*
 * Starts WeChat authorization through the activity on each WeChat-bind event; the outcome is
 * delivered to ShareAuthListener.
 */
package com.jalnotra.assistant.ui.my.profile;

import androidx.lifecycle.Observer;

public final class WeixinLoginObserver<T> implements Observer<T> {
    public WeixinLoginObserver(UserProfileAct activity) {
        this.activity = activity;
    }

    final UserProfileAct activity;

    @Override
    public final void onChanged(T t) {
        Void v = (Void) t;
        UserProfileAct.startWeixinLogin(this.activity);
    }
}
