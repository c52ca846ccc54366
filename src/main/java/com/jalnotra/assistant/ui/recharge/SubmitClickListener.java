/*
 * Sends a click on the submit control to the recharge activity's submit step.
 */
package com.jalnotra.assistant.ui.recharge;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final RechargeAct activity;

    @Override
    public final void onClick(View view) {
        RechargeAct.callSubmitRecharge(this.activity);
    }

    SubmitClickListener(RechargeAct rechargeAct) {
        this.activity = rechargeAct;
    }
}
