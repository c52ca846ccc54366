/*
 * Holds at most one ProgressDialog: every show first dismisses the previous one, and dismiss
 * always clears the reference, so isShowing reports false after any dismiss. showDefault,
 * showLoading and hideLoading are plain aliases of show and dismiss.
 */
package com.jalnotra.appmodule.ui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

/** A "please wait" dialog shown while a request runs. */
public class LoadingDialog {
    private ProgressDialog dialog;

    public void show(Activity activity) {
        // This runs before the activity check, so a call with a null or finishing activity still
        // closes a dialog left open.
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The message and cancelable flag are applied after the default show; when show skipped
     * creating a dialog, nothing changes.
     */
    public void show(Activity activity, String message, boolean cancelable) {
        show(activity);
        if (dialog != null) {
            dialog.setMessage(message);
            dialog.setCancelable(cancelable);
        }
    }

    public void showDefault(Activity activity) {
        show(activity);
    }

    public void showLoading(Activity activity) {
        show(activity);
    }

    public void hideLoading() {
        dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
