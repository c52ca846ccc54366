/*
 * Swipe-to-refresh handler that asks the trial fragment's view model to reload the game list. It
 * does not stop the spinner itself.
 */
package com.jalnotra.assistant.ui.game.trial;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TrialFragment fragment;

    @Override
    public final void onRefresh() {
        TrialFragment.access$getViewModel(this.fragment).fetchGames();
    }

    RefreshListener(TrialFragment fragment) {
        this.fragment = fragment;
    }
}
