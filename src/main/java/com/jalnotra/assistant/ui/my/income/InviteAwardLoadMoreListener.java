/*
 * Bridges the adapter's load-more callback to the fragment's view model, asking it for the next
 * page each time the adapter fires.
 */
package com.jalnotra.assistant.ui.my.income;

import com.velsavan.adapter.LoadMoreAdapter;

final class InviteAwardLoadMoreListener implements LoadMoreAdapter.LoadMoreListener {
    final InviteAwardFragment fragment;

    InviteAwardLoadMoreListener(InviteAwardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        InviteAwardFragment.getViewModel(this.fragment).loadNextPage();
    }
}
