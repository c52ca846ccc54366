/*
 * Confirm handler of the logout dialog; it runs the activity's logout and ignores which dialog or
 * button fired.
 */
package com.jalnotra.assistant.ui.my.profile;

import android.content.DialogInterface;

final class LogoutClickListener implements DialogInterface.OnClickListener {
    final LogoutObserver observer;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UserProfileAct.performLogout(observer.activity);
    }

    LogoutClickListener(LogoutObserver logoutObserver) {
        this.observer = logoutObserver;
    }
}
