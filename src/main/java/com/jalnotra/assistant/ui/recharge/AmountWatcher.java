/*
 * Turns each edit of the amount field into an int stored on the recharge activity, and then runs
 * the activity's amount update.
 */
package com.jalnotra.assistant.ui.recharge;

import com.velsavan.widget.text.SimpleTextWatcher;

import kotlin.jvm.internal.Intrinsics;

public final class AmountWatcher extends SimpleTextWatcher {
    final RechargeAct activity;

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkParameterIsNotNull(charSequence, "s");
        // An empty field counts as zero
        int amount = charSequence.length() == 0 ? 0 : Integer.parseInt(charSequence.toString());

        // The value is stored before the update call, so that step sees the new amount.
        RechargeAct.setAmount(this.activity, amount);
        RechargeAct.callUpdateAmountText(this.activity);
    }

    AmountWatcher(RechargeAct rechargeAct) {
        this.activity = rechargeAct;
    }
}
