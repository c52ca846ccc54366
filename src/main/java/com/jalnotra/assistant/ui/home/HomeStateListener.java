/*
 * Load-more callback for the home list adapter that forwards each request to the home fragment's
 * view model loadMore().
 */
package com.jalnotra.assistant.ui.home;

import com.velsavan.adapter.LoadMoreAdapter;

final class HomeStateListener implements LoadMoreAdapter.LoadMoreListener {

    @Override
    public final void onLoadMore() {
        HomeFragment.getViewModel(fragment).loadMore();
    }

    HomeStateListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    final HomeFragment fragment;
}
