/*
 * Confirm handler of the password dialog; it starts the password-change screen from the dialog's
 * owning activity.
 */
package com.jalnotra.assistant.ui.my.profile;

import android.content.DialogInterface;

final class PasswordDialogClickListener implements DialogInterface.OnClickListener {
    final PasswordDialogObserver observer;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UserProfileAct userProfileAct = observer.activity;
        // Request code 235 makes a successful result trigger logout in
        // UserProfileAct.onActivityResult.
        AlterPasswordLauncher alterPasswordLauncher = new AlterPasswordLauncher(userProfileAct, 235);
        alterPasswordLauncher.invoke();
    }

    PasswordDialogClickListener(PasswordDialogObserver passwordDialogObserver) {
        this.observer = passwordDialogObserver;
    }
}
