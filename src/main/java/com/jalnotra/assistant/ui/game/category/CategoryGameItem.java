/*
 * Grid cell model wrapping one Game and drawn with the game-in-category layout, plus a factory
 * that wraps a list of games in the same order.
 */
package com.jalnotra.assistant.ui.game.category;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.Game;
import com.velsavan.adapter.FeedbackItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CategoryGameItem extends FeedbackItem {
    private final Game game;
    /**
     * Shared factory, built through the public constructor that takes an ignored marker and
     * delegates to the private one.
     */
    public static final CategoryGameItem.GameItemFactory factory = new CategoryGameItem.GameItemFactory(null);

    public final Game getGame() {
        return this.game;
    }

    @Override
    public int getViewType() {
        // The layout resource id doubles as the view type, so each layout maps to one type.
        return R.layout.item_game_in_category;
    }

    @Override
    public int getSpanSize(int index) {
        // Every game cell spans one column regardless of position.
        return 1;
    }

    public CategoryGameItem(Game game) {
        super();
        Intrinsics.checkParameterIsNotNull(game, "game");
        this.game = game;
    }

    public static final class GameItemFactory {
        public final List<CategoryGameItem> toItems(List<? extends Game> games) {
            Intrinsics.checkParameterIsNotNull(games, "games");
            // Initial capacity is the list size when games is a Collection, else 10; for example,
            // three games give capacity 3.
            ArrayList<CategoryGameItem> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) games, 10));

            for (Game game : games) {
                list.add(new CategoryGameItem(game));
            }

            return list;
        }

        private GameItemFactory() {
        }

        public GameItemFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
