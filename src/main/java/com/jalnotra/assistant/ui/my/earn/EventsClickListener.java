/*
 * Opens the event list from MakeMoneyAct, but only when LoginUtils.requireLogin returns true;
 * otherwise this listener does nothing more.
 */
package com.jalnotra.assistant.ui.my.earn;

import android.view.View;

import com.jalnotra.assistant.app.LoginUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class EventsClickListener implements View.OnClickListener {
    final MakeMoneyAct activity;

    @Override
    public final void onClick(View view) {
        // Built on every click, but invoked only after the login check passes.
        Function0<Unit> openEventsAction = new OpenEventsAction(this.activity);
        if (LoginUtils.requireLogin(this.activity)) {
            openEventsAction.invoke();
        }
    }

    EventsClickListener(MakeMoneyAct makeMoneyAct) {
        this.activity = makeMoneyAct;
    }
}
