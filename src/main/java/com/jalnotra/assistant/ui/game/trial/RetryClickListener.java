/*
 * Retry handler for the trial list that switches the multi-state layout to loading, then asks the
 * view model to fetch games again.
 */
package com.jalnotra.assistant.ui.game.trial;

import android.view.View;

import com.velsavan.widget.MultiStateLayout;

import app.common.ViewIds;
import app.common.util.MultiStateLayoutKt;

final class RetryClickListener implements View.OnClickListener {
    final TrialFragment fragment;

    @Override
    public final void onClick(View v) {
        MultiStateLayout multiStateLayout = (MultiStateLayout) this.fragment.findCachedView(ViewIds.multi_state_layout);
        // Loading is shown before the fetch so the screen changes at once. TrialObserver shows the
        // error state again if the fetch fails.
        MultiStateLayoutKt.showLoading(multiStateLayout);
        TrialFragment.access$getViewModel(this.fragment).fetchGames();
    }

    RetryClickListener(TrialFragment fragment) {
        this.fragment = fragment;
    }
}
