/*
 * Wraps a GiftBox as a FeedbackItem row whose view type is the item_gift_overview layout id.
 * fromBoxes maps a list of boxes to rows one-to-one, keeping their order.
 */
package com.jalnotra.assistant.ui.gift;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.GiftBox;
import com.velsavan.adapter.FeedbackItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GiftOverviewItem extends FeedbackItem {
    public static final Factory Companion = new Factory(null);
    private final GiftBox gift;

    public static final class Factory {
        private Factory() {
        }

        public final List<GiftOverviewItem> fromBoxes(List<? extends GiftBox> gifts) {
            Intrinsics.checkParameterIsNotNull(gifts, "gifts");
            // The list is presized to the input size; as the argument is a List, the fallback of
            // 10 is never used.
            ArrayList<GiftOverviewItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(gifts, 10));
            for (GiftBox box : gifts) {
                arrayList.add(new GiftOverviewItem(box));
            }
            return arrayList;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public int getViewType() {
        return R.layout.item_gift_overview;
    }

    public GiftOverviewItem(GiftBox giftBox) {
        // The null check reports the argument under the name gift, matching the stored field
        // rather than the parameter.
        Intrinsics.checkParameterIsNotNull(giftBox, "gift");
        this.gift = giftBox;
    }

    public final GiftBox getGift() {
        return this.gift;
    }
}
