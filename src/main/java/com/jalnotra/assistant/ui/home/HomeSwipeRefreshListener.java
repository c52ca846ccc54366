/*
 * Swipe-to-refresh callback for the home screen; each pull calls refresh() on the view model
 * reached through HomeFragment.getViewModel.
 */
package com.jalnotra.assistant.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class HomeSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    @Override
    public final void onRefresh() {
        HomeFragment.getViewModel(fragment).refresh();
    }

    HomeSwipeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    final HomeFragment fragment;
}
