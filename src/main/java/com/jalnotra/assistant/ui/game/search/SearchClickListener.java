/*
 * Click handler that runs the owning activity's search, whichever view was clicked.
 */
package com.jalnotra.assistant.ui.game.search;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    @Override
    public final void onClick(View v) {
        this.activity.performSearch();
    }

    SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }
}
