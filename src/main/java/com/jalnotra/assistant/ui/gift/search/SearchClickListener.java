/*
 * Click handler that runs the activity's search, the same path as the keyboard search action.
 */
package com.jalnotra.assistant.ui.gift.search;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {

    final GiftSearchAct activity;

    @Override
    public final void onClick(View it) {
        this.activity.performSearch();
    }

    SearchClickListener(GiftSearchAct activity) {
        this.activity = activity;
    }
}
