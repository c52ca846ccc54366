/*
 * Singleton one-argument function that casts a feed item to GameItem, rejecting a null argument
 * first.
 */
package com.jalnotra.assistant.ui.game;

import com.velsavan.adapter.FeedbackItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GameItemCaster extends Lambda<GameItem> implements Function1<FeedbackItem, GameItem> {
    public static final GameItemCaster INSTANCE = new GameItemCaster();

    @Override
    public final GameItem invoke(FeedbackItem it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Throws ClassCastException for any item that is not a GameItem, so callers must filter
        // beforehand.
        return (GameItem) it;
    }

    GameItemCaster() {
        super(1);
    }
}
