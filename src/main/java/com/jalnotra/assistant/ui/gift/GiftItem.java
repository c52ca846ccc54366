/*
 * Wraps a Gift as a FeedbackItem list row whose view type is the item_gift layout id. fromGifts
 * converts a list of gifts to rows, one per gift, in the same order.
 */
package com.jalnotra.assistant.ui.gift;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.Gift;
import com.velsavan.adapter.FeedbackItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GiftItem extends FeedbackItem {
    public static final Factory Companion = new Factory(null);
    private final Gift gift;

    public static final class Factory {
        private Factory() {
        }

        public final List<GiftItem> fromGifts(List<? extends Gift> list) {
            Intrinsics.checkParameterIsNotNull(list, "list");
            // collectionSizeOrDefault presizes the list to the input's size. It uses 10 only for
            // an Iterable that is not a Collection, which a List never is.
            ArrayList<GiftItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (Gift gift : list) {
                arrayList.add(new GiftItem(gift));
            }
            return arrayList;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public int getViewType() {
        // The layout resource id doubles as the view type, so rows using the same layout share a
        // type.
        return R.layout.item_gift;
    }

    public GiftItem(Gift gift) {
        Intrinsics.checkParameterIsNotNull(gift, "gift");
        this.gift = gift;
    }

    public final Gift getGift() {
        return this.gift;
    }
}
