/*
 * Bridges the adapter's load-more callback to the fragment's view model, calling loadAfter, which
 * keeps the current page counter.
 */
package com.jalnotra.assistant.ui.base;

import com.velsavan.adapter.LoadMoreAdapter;

final class LoadAfterListener implements LoadMoreAdapter.LoadMoreListener {
    final RefreshableListFragment fragment;

    @Override
    public final void onLoadMore() {
        fragment.getViewModel().loadAfter();
    }

    LoadAfterListener(RefreshableListFragment fragment) {
        this.fragment = fragment;
    }
}
