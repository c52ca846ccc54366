/*
 * Starts QQ authorization through the activity on each QQ-bind event; the outcome arrives at
 * ShareAuthListener.
 */
package com.jalnotra.assistant.ui.my.profile;

import androidx.lifecycle.Observer;

public final class QqLoginObserver<T> implements Observer<T> {
    public QqLoginObserver(UserProfileAct activity) {
        this.activity = activity;
    }

    final UserProfileAct activity;

    @Override
    public final void onChanged(T t) {
        Void v = (Void) t;
        UserProfileAct.startQqLogin(this.activity);
    }
}
