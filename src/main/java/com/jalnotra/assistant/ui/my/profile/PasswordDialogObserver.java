/*
 * On each password-edit event, shows a confirmation dialog before leaving for the password screen,
 * because a completed change logs the user out through request code 235. The negative button only
 * closes the dialog.
 */
package com.jalnotra.assistant.ui.my.profile;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

public final class PasswordDialogObserver<T> implements Observer<T> {
    public PasswordDialogObserver(UserProfileAct activity) {
        this.activity = activity;
    }

    final UserProfileAct activity;

    @Override
    public final void onChanged(T t) {
        Void v = (Void) t;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("修改密码");
        builder.setMessage("修改密码后需要重新登录，是否继续？");
        builder.setPositiveButton(17039370, new PasswordDialogClickListener(this));
        builder.setNegativeButton(17039360, null);
        builder.show();
    }
}
