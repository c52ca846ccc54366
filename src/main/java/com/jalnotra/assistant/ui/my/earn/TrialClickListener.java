/*
 * Opens TrialActivity from MakeMoneyAct only when LoginUtils.requireLogin returns true; otherwise
 * the click ends here.
 */
package com.jalnotra.assistant.ui.my.earn;

import android.view.View;

import com.jalnotra.assistant.app.LoginUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class TrialClickListener implements View.OnClickListener {
    final MakeMoneyAct activity;

    @Override
    public final void onClick(View view) {
        // Created before the check and dropped unused when it fails.
        Function0<Unit> openTrialAction = new OpenTrialAction(this.activity);
        if (LoginUtils.requireLogin(this.activity)) {
            openTrialAction.invoke();
        }
    }

    TrialClickListener(MakeMoneyAct makeMoneyAct) {
        this.activity = makeMoneyAct;
    }
}
