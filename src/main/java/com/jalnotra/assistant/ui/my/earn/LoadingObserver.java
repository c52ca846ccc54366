/*
 * Passes each loading flag from the view model to FollowWeChatAct.setLoading; a null value would
 * throw when unboxed to boolean.
 */
package com.jalnotra.assistant.ui.my.earn;

import androidx.lifecycle.Observer;

public final class LoadingObserver<T> implements Observer<T> {
    final FollowWeChatAct activity;

    @Override
    public final void onChanged(T t) {
        boolean loading = (Boolean) t;
        this.activity.setLoading(loading);
    }

    public LoadingObserver(FollowWeChatAct followWeChatAct) {
        this.activity = followWeChatAct;
    }
}
