/*
 * Reports the outcome of InviteFriendAct's code submission. Each value is cast to Resource. Nil
 * and Success both show a fixed success toast and trigger RefreshNotifier, an Error shows its own
 * message, and any other kind of Resource does nothing at all.
 */
package com.jalnotra.assistant.ui.my;

import androidx.lifecycle.Observer;

import app.install.RefreshNotifier;
import app.common.resource.Resource;
import app.common.util.ToastKt;

public final class ResultObserver<T> implements Observer<T> {
    final InviteFriendAct activity;

    @Override
    public final void onChanged(T t) {
        Resource resource = (Resource) t;
        // The request answers with no payload on success, which arrives as Nil.
        if (resource instanceof Resource.Nil || resource instanceof Resource.Success) {
            ToastKt.showToast$default(this.activity, "提交成功", 0, 2, null);
            // The invite award changes the balance, so the shared refresh runs.
            RefreshNotifier.INSTANCE.notifyRefresh();
        } else if (resource instanceof Resource.Error) {
            ToastKt.showToast$default(this.activity, ((Resource.Error) resource).getErrorMsg(), 0, 2, null);
        }
    }

    public ResultObserver(InviteFriendAct inviteFriendAct) {
        this.activity = inviteFriendAct;
    }
}
