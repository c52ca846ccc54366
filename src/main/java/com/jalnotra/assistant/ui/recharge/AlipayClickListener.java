/*
 * On click, checks the zfb box, clears the wx box and records payment type 0 on the recharge
 * activity, so the two boxes behave as a single choice.
 */
package com.jalnotra.assistant.ui.recharge;

import android.view.View;
import android.widget.CheckBox;

import app.common.ViewIds;

import kotlin.jvm.internal.Intrinsics;

final class AlipayClickListener implements View.OnClickListener {
    final RechargeAct activity;

    @Override
    public final void onClick(View view) {
        // Both boxes are set explicitly, whatever their state before, so repeated clicks keep the
        // same result.
        CheckBox zfb_checkbox = (CheckBox) this.activity.findViewById(ViewIds.zfb_checkbox);
        Intrinsics.checkExpressionValueIsNotNull(zfb_checkbox, "zfb_checkbox");
        zfb_checkbox.setChecked(true);
        CheckBox wx_checkbox = (CheckBox) this.activity.findViewById(ViewIds.wx_checkbox);
        Intrinsics.checkExpressionValueIsNotNull(wx_checkbox, "wx_checkbox");
        wx_checkbox.setChecked(false);
        // Type 0 is what this listener selects; the wx listener sets 1.
        RechargeAct.setPayType(this.activity, 0);
    }

    AlipayClickListener(RechargeAct rechargeAct) {
        this.activity = rechargeAct;
    }
}
