/*
 * Connects the swipe-to-refresh gesture to the fragment's view model, whose refresh sets the page
 * counter back to 1 and reloads.
 */
package com.jalnotra.assistant.ui.base;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RefreshableListFragment fragment;

    @Override
    public final void onRefresh() {
        fragment.getViewModel().refresh();
    }

    RefreshListener(RefreshableListFragment fragment) {
        this.fragment = fragment;
    }
}
