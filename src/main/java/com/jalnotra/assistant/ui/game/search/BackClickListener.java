/*
 * Click handler that sends any click to the owning search activity's back handling, whichever view
 * was clicked.
 */
package com.jalnotra.assistant.ui.game.search;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final SearchActivity activity;

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }

    BackClickListener(SearchActivity activity) {
        this.activity = activity;
    }
}
