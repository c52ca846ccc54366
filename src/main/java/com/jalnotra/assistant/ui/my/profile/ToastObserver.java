/*
 * Shows each string posted on the view model's toast channel as a toast on the activity.
 */
package com.jalnotra.assistant.ui.my.profile;

import androidx.lifecycle.Observer;

import app.common.util.ToastKt;

public final class ToastObserver<T> implements Observer<T> {
    public ToastObserver(UserProfileAct activity) {
        this.activity = activity;
    }

    final UserProfileAct activity;

    @Override
    public final void onChanged(T t) {
        String message = (String) t;
        ToastKt.showToast$default(this.activity, message, 0, 2, null);
    }
}
