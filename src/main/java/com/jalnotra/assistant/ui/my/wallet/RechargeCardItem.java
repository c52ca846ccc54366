/*
 * Wraps one RechargeCard as an adapter item whose view type is the item_recharge_card layout id.
 * The nested factory, reached through the static companion field, turns a card list into items one
 * for one, keeping their order.
 */
package com.jalnotra.assistant.ui.my.wallet;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.RechargeCard;
import com.velsavan.adapter.FeedbackItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RechargeCardItem extends FeedbackItem {
    private final RechargeCard card;

    /**
     * The single factory instance, built through the marker constructor with a null marker.
     */
    public static final RechargeCardItemFactory companion = new RechargeCardItemFactory(null);

    public static final class RechargeCardItemFactory {
        private RechargeCardItemFactory() {

        }

        /**
         * Builds a new list, so the input list is never changed; an empty input gives an empty
         * result and a null input fails the non-null check.
         */
        public final List<RechargeCardItem> toItems(List<RechargeCard> list) {
            Intrinsics.checkParameterIsNotNull(list, "list");
            Iterable<RechargeCard> source = list;
            // A List is a Collection, so the capacity is exactly its size; 10 would be used only
            // for a plain Iterable.
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
            for (RechargeCard item : source) {
                RechargeCard it = (RechargeCard) item;

                RechargeCardItem rechargeCardItem = new RechargeCardItem(it);

                destination.add(rechargeCardItem);
            }

            return (List) destination;
        }

        /**
         * Takes an unused marker and just delegates to the private constructor.
         */
        public RechargeCardItemFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final RechargeCard getCard() {
        return this.card;
    }

    public RechargeCardItem(RechargeCard card) {
        super();
        // A null card fails this check at once, so getCard never returns null.
        Intrinsics.checkParameterIsNotNull(card, "card");
        this.card = card;
    }

    @Override
    public int getViewType() {
        return (int) R.layout.item_recharge_card;
    }
}
