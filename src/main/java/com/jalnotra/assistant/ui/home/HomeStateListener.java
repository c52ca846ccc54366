package com.jalnotra.assistant.ui.home;

import com.velsavan.adapter.ItemAdapter;

/**
 * The adapter's retry action for a failed page asks for the next page, not a full reload.
 */
final class HomeStateListener implements ItemAdapter.OnRetryListener {

    @Override
    public final void onRetry() {
        HomeFragment.getViewModel(fragment).loadMore();
    }

    HomeStateListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    final HomeFragment fragment;
}
