/*
 * Retry click handler for a MultiStateFragment: it shows the loading state first, then calls
 * loadData to fetch again.
 */
package com.jalnotra.assistant.ui.base;

import android.view.View;

final class PageRetryListener implements View.OnClickListener {

    final MultiStateFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.showLoading();
        this.fragment.loadData();
    }

    PageRetryListener(MultiStateFragment fragment) {
        this.fragment = fragment;
    }
}
