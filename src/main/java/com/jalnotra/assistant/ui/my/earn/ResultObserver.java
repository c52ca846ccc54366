/*
 * Shows the view model's result in FollowWeChatAct. Nil counts as success: it shows a toast and
 * calls RefreshNotifier.notifyRefresh. Error shows its message, and any other state, including
 * Success, does nothing.
 */
package com.jalnotra.assistant.ui.my.earn;

import androidx.lifecycle.Observer;

import app.install.RefreshNotifier;
import app.common.resource.Resource;
import app.common.util.ToastKt;

public final class ResultObserver<T> implements Observer<T> {
    final FollowWeChatAct activity;

    @Override
    public final void onChanged(T t) {
        Resource resource = (Resource) t;
        if (resource instanceof Resource.Nil) {
            ToastKt.showToast$default(this.activity, "领取成功", 0, 2, null);
            RefreshNotifier.INSTANCE.notifyRefresh();
        } else if (resource instanceof Resource.Error) {
            ToastKt.showToast$default(this.activity, ((Resource.Error) resource).getErrorMsg(), 0, 2, null);
        }
    }

    public ResultObserver(FollowWeChatAct followWeChatAct) {
        this.activity = followWeChatAct;
    }
}
