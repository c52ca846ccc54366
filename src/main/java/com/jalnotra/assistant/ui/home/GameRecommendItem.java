/*
 * List item that wraps one game for the recommend row; getViewType returns that row's layout id as
 * the view type.
 */
package com.jalnotra.assistant.ui.home;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.Game;
import com.velsavan.adapter.FeedbackItem;

import kotlin.jvm.internal.Intrinsics;

public final class GameRecommendItem extends FeedbackItem {
    private final Game game;

    public GameRecommendItem(Game game2) {
        Intrinsics.checkParameterIsNotNull(game2, "game");
        this.game = game2;
    }

    public final Game getGame() {
        return this.game;
    }

    public final boolean isTypeAllowed() {
        // Returns false only for games of type 3; every other type counts as allowed.
        return this.game.getType() != 3;
    }

    @Override
    public int getViewType() {
        return R.layout.item_game_recommend;
    }
}
