/*
 * Handles the multi-state layout's reload click: it switches the layout to loading, then asks
 * GiftViewModel for page 1, whose FIRST result later shows content, error or empty.
 */
package com.jalnotra.assistant.ui.gift;

import android.view.View;

import com.velsavan.widget.MultiStateLayout;

import app.common.ViewIds;
import app.common.util.MultiStateLayoutKt;
import kotlin.jvm.internal.Intrinsics;

final class ReloadClickListener implements View.OnClickListener {
    final GiftFragment fragment;

    ReloadClickListener(GiftFragment giftFragment) {
        this.fragment = giftFragment;
    }

    @Override
    public final void onClick(View view) {
        MultiStateLayout multiStateLayout = (MultiStateLayout) this.fragment._$_findCachedViewById(ViewIds.multi_state_layout);
        Intrinsics.checkExpressionValueIsNotNull(multiStateLayout, "multi_state_layout");
        MultiStateLayoutKt.showLoading(multiStateLayout);
        GiftFragment.access$getViewModel$p(this.fragment).loadFirstPage();
    }
}
