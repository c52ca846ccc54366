/*
 * Handles a favorite click on the game detail screen. Nothing happens unless the login check
 * passes, and then the activity's view model toggles the favorite.
 */
package com.jalnotra.assistant.ui.game.detail;

import android.view.View;

import com.jalnotra.assistant.app.LoginUtils;

final class FavoriteClickListener implements View.OnClickListener {
    final GameDetailAct activity;

    FavoriteClickListener(GameDetailAct gameDetailAct) {
        this.activity = gameDetailAct;
    }

    @Override
    public final void onClick(View view) {
        if (LoginUtils.requireLogin(this.activity)) {
            GameDetailAct.getViewModel(this.activity).toggleFavorite();
        }
    }
}
