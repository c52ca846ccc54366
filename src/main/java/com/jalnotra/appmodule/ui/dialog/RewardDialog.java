/*
 * Works as a small builder: setAmount, or its alias setReward, stores the text and returns this
 * for chaining. Each call to show builds a fresh alert with that amount followed by a fixed unit
 * label.
 */
package com.jalnotra.appmodule.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** Shows the platform coins just earned. */
public class RewardDialog {
    private final Context context;
    /**
     * Starts empty, so show before any setAmount prints only the unit label; a null passed to
     * setAmount prints as "null" through string concatenation.
     */
    private String amount = "";

    public RewardDialog(Context context) {
        this.context = context;
    }

    public RewardDialog setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public RewardDialog setReward(String amount) {
        return setAmount(amount);
    }

    public void show() {
        new AlertDialog.Builder(context).setTitle("恭喜获得").setMessage(amount + "平台币")
                .setPositiveButton("确定", null).show();
    }
}
