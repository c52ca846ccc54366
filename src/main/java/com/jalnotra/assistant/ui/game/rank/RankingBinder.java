/*
 * Static binding helper that rejects null arguments, then copies the game into the ranking view
 * through setGame.
 */
package com.jalnotra.assistant.ui.game.rank;

import com.jalnotra.assistant.bean.Game;

import kotlin.jvm.internal.Intrinsics;

public final class RankingBinder {
    public static final void bindGame(RankingView rankingView, Game game) {
        Intrinsics.checkParameterIsNotNull(rankingView, "rankingView");
        Intrinsics.checkParameterIsNotNull(game, "game");
        rankingView.setGame(game);
    }
}
