/*
 * Shows a fixed success message with one button that only closes; it takes no data from the
 * caller.
 */
package com.jalnotra.appmodule.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/** Tells that the screen opened for a result finished successfully. */
public class ResultDialog {

    public void show(Activity activity) {
        new AlertDialog.Builder(activity).setMessage("操作成功").setPositiveButton("确定", null).show();
    }
}
