/*
 * Wraps a Player as a list item shown with the item_player layout. The companion turns a list of
 * players into items in the same order.
 */
package com.jalnotra.assistant.ui.game.detail;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.Player;
import com.velsavan.adapter.FeedbackItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlayerItem extends FeedbackItem {
    public static final Companion companion = new Companion(null);
    private final Player player;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Makes one item per player with no filtering, so duplicate players become separate items.
         * The capacity equals the list size, since the default of 10 applies only to
         * non-collection iterables.
         */
        public final List<PlayerItem> toItems(List<? extends Player> list) {
            ArrayList<PlayerItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (Player playerItem : list) {
                arrayList.add(new PlayerItem(playerItem));
            }
            return arrayList;
        }
    }

    public final Player getPlayer() {
        return this.player;
    }

    /**
     * Holds the given Player reference as is, without copying it.
     */
    public PlayerItem(Player player) {
        this.player = player;
    }

    @Override
    public int getViewType() {
        return R.layout.item_player;
    }
}
