/*
 * Opens DownloadListActivity through Navigator with no extras; GameLauncher.openDownloadCenter
 * makes the same call.
 */
package com.jalnotra.appmodule.navigation;

import android.content.Context;

import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.ui.activity.DownloadListActivity;

/** Opens the download centre. */
public class DownloadPageLauncher {

    public static void open(Context context) {
        new Navigator().start(context, DownloadListActivity.class);
    }
}
