/*
 * Shows a message with two buttons: the positive one starts LoginActivity through Navigator.start,
 * and the negative one only closes. Nothing reports back to the caller which button was pressed.
 */
package com.jalnotra.appmodule.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.ui.activity.LoginActivity;

/** Asks a user who isn't logged in to log in. */
public class LoginPromptDialog {

    public void show(Activity activity) {
        new AlertDialog.Builder(activity).setMessage("登录后可领取礼包、赚取平台币")
                .setPositiveButton("去登录", (dialog, which) -> new Navigator().start(activity, LoginActivity.class))
                .setNegativeButton("以后再说", null).show();
    }
}
