/*
 * On each logout event, asks for confirmation in an alert dialog. Only the positive button leads,
 * through LogoutClickListener, to the actual logout.
 */
package com.jalnotra.assistant.ui.my.profile;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

public final class LogoutObserver<T> implements Observer<T> {
    public LogoutObserver(UserProfileAct activity) {
        this.activity = activity;
    }

    final UserProfileAct activity;

    @Override
    public final void onChanged(T t) {
        Void v = (Void) t;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("退出登录");
        builder.setMessage("是否确定退出此账号？");
        builder.setPositiveButton(17039370, new LogoutClickListener(this));
        // With a null listener the negative button only dismisses the dialog.
        builder.setNegativeButton(17039360, null);
        builder.show();
    }
}
