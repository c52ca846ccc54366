/*
 * Positive-button handler for HomeActivity's exit confirmation dialog; a click closes the app
 * through HomeActivity.exitApp, and the dialog and button index are ignored.
 */
package com.jalnotra.assistant.ui.home;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final HomeActivity this$0;

    ExitDialogClickListener(HomeActivity homeActivity) {
        this.this$0 = homeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        HomeActivity.exitApp(this.this$0);
    }
}
