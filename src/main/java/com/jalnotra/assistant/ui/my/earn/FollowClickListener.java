/*
 * Opens FollowWeChatAct from MakeMoneyAct only when LoginUtils.requireLogin returns true for that
 * activity; otherwise the click ends here.
 */
package com.jalnotra.assistant.ui.my.earn;

import android.view.View;

import com.jalnotra.assistant.app.LoginUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class FollowClickListener implements View.OnClickListener {
    final MakeMoneyAct activity;

    @Override
    public final void onClick(View view) {
        // Created before the check and left unused when it fails.
        Function0<Unit> openFollowWeChatAction = new OpenFollowWeChatAction(this.activity);
        if (LoginUtils.requireLogin(this.activity)) {
            openFollowWeChatAction.invoke();
        }
    }

    FollowClickListener(MakeMoneyAct makeMoneyAct) {
        this.activity = makeMoneyAct;
    }
}
