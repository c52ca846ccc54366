/*
 * Click handler that forwards to the search activity's back behaviour, so the tapped view acts
 * like the system back key.
 */
package com.jalnotra.assistant.ui.gift.search;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final GiftSearchAct activity;

    @Override
    public final void onClick(View it) {
        this.activity.onBackPressed();
    }

    BackClickListener(GiftSearchAct activity) {
        this.activity = activity;
    }
}
