/*
 * Reload click handler for the multi-state layout: it puts the activity into its loading state,
 * then asks it to load its content again.
 */
package com.jalnotra.assistant.ui.base;

import android.view.View;

final class MultiStateReloadListener implements View.OnClickListener {

    final MultiStateActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.showLoading();
        this.activity.loadContent();
    }

    MultiStateReloadListener(MultiStateActivity activity) {
        this.activity = activity;
    }
}
