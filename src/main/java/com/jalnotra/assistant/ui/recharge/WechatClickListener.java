/*
 * On click, clears the zfb box, checks the wx box and records payment type 1, the counterpart of
 * the zfb listener's type 0.
 */
package com.jalnotra.assistant.ui.recharge;

import android.view.View;
import android.widget.CheckBox;

import app.common.ViewIds;

import kotlin.jvm.internal.Intrinsics;

final class WechatClickListener implements View.OnClickListener {
    final RechargeAct activity;

    @Override
    public final void onClick(View view) {
        // Both boxes are set explicitly, so exactly one stays checked no matter which listener ran
        // last.
        CheckBox zfb_checkbox = (CheckBox) this.activity.findViewById(ViewIds.zfb_checkbox);
        Intrinsics.checkExpressionValueIsNotNull(zfb_checkbox, "zfb_checkbox");
        zfb_checkbox.setChecked(false);
        CheckBox wx_checkbox = (CheckBox) this.activity.findViewById(ViewIds.wx_checkbox);
        Intrinsics.checkExpressionValueIsNotNull(wx_checkbox, "wx_checkbox");
        wx_checkbox.setChecked(true);
        // Type 1 is stored on the activity for later use when the order is created.
        RechargeAct.setPayType(this.activity, 1);
    }

    WechatClickListener(RechargeAct rechargeAct) {
        this.activity = rechargeAct;
    }
}
