/*
 * Sets the toolbar title from the app bar offset that was captured when this runnable was posted.
 */
package com.jalnotra.assistant.ui.game.detail;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

final class ToolbarTitleRunnable implements Runnable {
    final ToolbarOffsetListener holder;
    final AppBarLayout layout;
    final int offset;

    ToolbarTitleRunnable(ToolbarOffsetListener toolbarOffsetListener, int i, AppBarLayout appBarLayout) {
        this.holder = toolbarOffsetListener;
        this.offset = i;
        this.layout = appBarLayout;
    }

    @Override
    public final void run() {
        // Shows the game name only when the bar is fully collapsed. With a scroll range of 600, an
        // offset of -600 gives 0 and the name appears, while -599 clears the title.
        if (Math.abs(this.offset) - this.layout.getTotalScrollRange() == 0) {
            Toolbar toolbar = this.holder.toolbar;
            toolbar.setTitle(GameDetailAct.getGame(this.holder.activity).getName());
            return;
        }
        Toolbar toolbar2 = this.holder.toolbar;
        toolbar2.setTitle(null);
    }
}
