/*
 * Wraps a Game as a related-game list item laid out with item_game_related. The companion converts
 * a list of games into items.
 */
package com.jalnotra.assistant.ui.game.detail;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.Game;
import com.velsavan.adapter.FeedbackItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RelatedGameItem extends FeedbackItem {
    public static final Companion companion = new Companion(null);
    private final Game game;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Maps each game to one item in list order and sizes the result to the list, so an empty
         * list gives an empty result.
         */
        public final List<RelatedGameItem> toItems(List<? extends Game> list) {
            ArrayList<RelatedGameItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (Game relatedGameItem : list) {
                arrayList.add(new RelatedGameItem(relatedGameItem));
            }
            return arrayList;
        }
    }

    public final Game getGame() {
        return this.game;
    }

    public RelatedGameItem(Game game) {
        this.game = game;
    }

    @Override
    public int getViewType() {
        return R.layout.item_game_related;
    }

    /**
     * Returns 1 for every position, so each related game fills a single span of the grid whatever
     * the span count is.
     */
    @Override
    public int getSpanSize(int i) {
        return 1;
    }
}
