/*
 * Chooses a recharge card's icon from its state. The used flag is tested before expiry, so a card
 * that is both used and expired shows the used icon, and only a card that is neither shows the
 * unused one.
 */
package com.jalnotra.assistant.ui.my.adapter;

import android.widget.ImageView;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.RechargeCard;

import kotlin.jvm.internal.Intrinsics;

public final class RechargeCardBindingAdapters {
    public static final void setCardIcon(ImageView imageView, RechargeCard rechargeCard) {
        Intrinsics.checkParameterIsNotNull(imageView, "view");
        Intrinsics.checkParameterIsNotNull(rechargeCard, "card");
        int resId = rechargeCard.getUsed() ? R.drawable.ic_recharge_used : rechargeCard.isExpired() ? R.drawable.ic_recharge_expire : R.drawable.ic_recharge_unused;
        imageView.setImageResource(resId);
    }
}
