/*
 * Shows a titled list of four entries and opens the screen that matches the tapped entry through
 * Navigator.startWithLogin; the negative button only closes.
 */
package com.jalnotra.appmodule.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.ui.activity.InvitationActivity;
import com.jalnotra.appmodule.ui.activity.MakeMoneyActivity;
import com.jalnotra.appmodule.ui.activity.SignInActivity;
import com.jalnotra.appmodule.ui.activity.TestGameListActivity;

/** The app's earning centre: daily sign-in, trial games, inviting friends, all tasks. */
public class AppCenterDialog {
    /**
     * NAMES and SCREENS are parallel arrays indexed by the tapped position, so both must keep the
     * same length and order. For example, tapping the second entry (which = 1) starts
     * TestGameListActivity.
     */
    private static final String[] NAMES = {"每日签到", "试玩赚钱", "邀请好友", "全部任务"};
    private static final Class<?>[] SCREENS = {SignInActivity.class, TestGameListActivity.class,
            InvitationActivity.class, MakeMoneyActivity.class};

    public void show(Context context) {
        new AlertDialog.Builder(context).setTitle("赚钱中心")
                .setItems(NAMES, (dialog, which) -> new Navigator().startWithLogin(context, SCREENS[which]))
                .setNegativeButton("关闭", null).show();
    }
}
