/*
 * Turns each result of AlterNicknameAct's nickname request into feedback on screen. The value is
 * cast to Resource, so the type parameter T is never used.
 */
package com.jalnotra.assistant.ui.my;

import androidx.lifecycle.Observer;

import app.common.resource.Resource;
import app.common.util.ToastKt;

/**
 * Closes the loading dialog for every outcome; only a failure keeps the screen open.
 */
public final class NicknameObserver<T> implements Observer<T> {
    final AlterNicknameAct activity;

    @Override
    public final void onChanged(T t) {
        Resource resource = (Resource) t;
        this.activity.hideLoading();
        if (resource instanceof Resource.Error) {
            ToastKt.showToast$default(this.activity, ((Resource.Error) resource).getErrorMsg(), 0, 2, null);
        } else {
            // Every Resource that is not an Error, whatever its kind, reaches commitNickname.
            AlterNicknameAct.commitNickname(this.activity);
        }
    }

    public NicknameObserver(AlterNicknameAct alterNicknameAct) {
        this.activity = alterNicknameAct;
    }
}
