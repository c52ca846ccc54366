/*
 * Shows a two-button dialog on the given activity. The positive button opens the download page
 * through DownloadPageLauncher; the negative one only closes the dialog.
 */
package com.jalnotra.appmodule.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.jalnotra.appmodule.navigation.DownloadPageLauncher;

/** Tells that games have updates, with the given text; "查看" opens the download centre. */
public class TestPromptHelper {

    public static void show(Activity activity, String message) {
        // A null or finishing activity gets no dialog, as its window can't host one.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton("查看", (dialog, which) -> DownloadPageLauncher.open(activity))
                .setNegativeButton("取消", null).show();
    }
}
