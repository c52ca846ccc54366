/*
 * Starts a page-1 reload on pull-to-refresh; PagingObserver stops the spinner whichever REFRESH
 * result arrives, success, error or empty.
 */
package com.jalnotra.assistant.ui.gift;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GiftFragment fragment;

    RefreshListener(GiftFragment giftFragment) {
        this.fragment = giftFragment;
    }

    @Override
    public final void onRefresh() {
        GiftFragment.access$getViewModel$p(this.fragment).refresh();
    }
}
