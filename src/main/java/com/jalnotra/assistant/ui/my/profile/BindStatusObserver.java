/*
 * Forwards each loading flag posted by the view model to the activity's setLoading, so the loading
 * indicator follows the view model's state.
 */
package com.jalnotra.assistant.ui.my.profile;

import androidx.lifecycle.Observer;

public final class BindStatusObserver<T> implements Observer<T> {
    public BindStatusObserver(UserProfileAct activity) {
        this.activity = activity;
    }

    final UserProfileAct activity;

    @Override
    public final void onChanged(T t) {
        boolean isLoading = (Boolean) t;
        activity.setLoading(isLoading);
    }
}
