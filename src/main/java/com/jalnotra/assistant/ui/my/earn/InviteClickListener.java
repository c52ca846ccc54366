package com.jalnotra.assistant.ui.my.earn;

import android.view.View;

import com.jalnotra.assistant.app.LoginUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class InviteClickListener implements View.OnClickListener {
    final MakeMoneyAct activity;

    @Override
    public final void onClick(View view) {
        // The action is created on every click, but it runs only if the check below passes.
        Function0<Unit> openInviteFriendAction = new OpenInviteFriendAction(this.activity);
        // The invite screen opens only when requireLogin returns true.
        if (LoginUtils.requireLogin(this.activity)) {
            openInviteFriendAction.invoke();
        }
    }

    InviteClickListener(MakeMoneyAct makeMoneyAct) {
        this.activity = makeMoneyAct;
    }
}
