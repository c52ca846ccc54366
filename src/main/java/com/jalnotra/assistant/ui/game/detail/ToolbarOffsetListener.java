/*
 * Watches the detail activity's app bar offset. On each change it posts a ToolbarTitleRunnable to
 * the app bar's message queue, carrying that offset and the app bar, and the title is updated when
 * the runnable runs.
 */
package com.jalnotra.assistant.ui.game.detail;

import androidx.appcompat.widget.Toolbar;

import app.common.ViewIds;
import com.google.android.material.appbar.AppBarLayout;

final class ToolbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final GameDetailAct activity;
    final Toolbar toolbar;

    ToolbarOffsetListener(GameDetailAct gameDetailAct, Toolbar toolbar) {
        this.activity = gameDetailAct;
        this.toolbar = toolbar;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        ((AppBarLayout) this.activity.findCachedView(ViewIds.app_bar)).post(new ToolbarTitleRunnable(this, i, appBarLayout));
    }
}
