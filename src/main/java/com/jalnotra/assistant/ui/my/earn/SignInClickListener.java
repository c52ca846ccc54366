/*
 * Opens SignInActivity from MakeMoneyAct, but only when LoginUtils.requireLogin returns true;
 * otherwise nothing more happens.
 */
package com.jalnotra.assistant.ui.my.earn;

import android.view.View;

import com.jalnotra.assistant.app.LoginUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class SignInClickListener implements View.OnClickListener {
    final MakeMoneyAct activity;

    @Override
    public final void onClick(View view) {
        // Built on every click, but invoked only if the login check passes.
        Function0<Unit> openSignInAction = new OpenSignInAction(this.activity);
        if (LoginUtils.requireLogin(this.activity)) {
            openSignInAction.invoke();
        }
    }

    SignInClickListener(MakeMoneyAct makeMoneyAct) {
        this.activity = makeMoneyAct;
    }
}
