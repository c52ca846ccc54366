/*
 * Retry handler for the home screen's multi-state layout. It switches the layout to its loading
 * state first and then restarts the home view model with start(). The layout lookup uses
 * requireView(), so a click with no fragment view throws before the view model is touched.
 */
package com.jalnotra.assistant.ui.home;

import android.view.View;

import com.velsavan.widget.MultiStateLayout;

import app.common.ViewIds;
import app.common.util.MultiStateLayoutKt;

import kotlin.jvm.internal.Intrinsics;

final class MultiStateRetryListener implements View.OnClickListener {

    @Override
    public final void onClick(View it) {
        MultiStateLayout multiStateLayout = (MultiStateLayout) fragment.requireView().findViewById(ViewIds.multi_state_layout);
        Intrinsics.checkExpressionValueIsNotNull(multiStateLayout, "multi_state_layout");
        MultiStateLayoutKt.showLoading(multiStateLayout);
        HomeFragment.getViewModel(fragment).start();
    }

    MultiStateRetryListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    final HomeFragment fragment;
}
