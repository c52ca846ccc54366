/*
 * Singleton predicate that reports whether a feed item is a GameItem, usable as a filter before
 * casting.
 */
package com.jalnotra.assistant.ui.game;

import com.velsavan.adapter.FeedbackItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GameItemFilter extends Lambda implements Function1 {
    public static final GameItemFilter INSTANCE = new GameItemFilter();

    @Override
    public Object invoke(Object o) {
        // The generic entry point casts its argument to FeedbackItem and boxes the boolean result.
        return isGameItem((FeedbackItem) o);
    }

    public final boolean isGameItem(FeedbackItem it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it instanceof GameItem;
    }

    GameItemFilter() {
        super(1);
    }
}
