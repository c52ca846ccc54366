/*
 * Forwards the adapter's load-more request to the fragment's GiftViewModel, which throws if the
 * view model is not yet set.
 */
package com.jalnotra.assistant.ui.gift;

import com.velsavan.adapter.LoadMoreAdapter;

final class LoadMoreListener implements LoadMoreAdapter.LoadMoreListener {
    final GiftFragment fragment;

    LoadMoreListener(GiftFragment giftFragment) {
        this.fragment = giftFragment;
    }

    @Override
    public final void onLoadMore() {
        GiftFragment.access$getViewModel$p(this.fragment).loadMore();
    }
}
