/*
 * Opens the share dialog from the game detail screen: each click builds a fresh
 * ShareDialogFragment from the activity's app id and the current game's name and icon, then shows
 * it on the activity's fragment manager.
 */
package com.jalnotra.assistant.ui.game.detail;

import android.view.View;

final class ShareDialogClickListener implements View.OnClickListener {
    final GameDetailAct activity;

    ShareDialogClickListener(GameDetailAct gameDetailAct) {
        this.activity = gameDetailAct;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is built from the current game's app id, name and icon, so the game must
        // already be loaded.
        ShareDialogFragment newInstance = ShareDialogFragment.Companion.newInstance(GameDetailAct.getAppId(this.activity), GameDetailAct.getGame(this.activity).getName(), GameDetailAct.getGame(this.activity).getIcon());
        newInstance.show(this.activity.getSupportFragmentManager());
    }
}
