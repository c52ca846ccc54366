/*
 * LiveData observer that passes each value to InviteFriendAct.setLoading; the value must be a
 * non-null Boolean, or the cast and unboxing throw.
 */
package com.jalnotra.assistant.ui.my;

import androidx.lifecycle.Observer;

public final class LoadingObserver<T> implements Observer<T> {
    final InviteFriendAct activity;

    @Override
    public final void onChanged(T t) {
        boolean loading = (Boolean) t;
        this.activity.setLoading(loading);
    }

    public LoadingObserver(InviteFriendAct inviteFriendAct) {
        this.activity = inviteFriendAct;
    }
}
