/*
 * List item wrapping one searched gift for the load-more adapter, with a helper that converts a
 * whole result list in order.
 */
package com.jalnotra.assistant.ui.gift.search;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.GiftForSearch;
import com.velsavan.adapter.FeedbackItem;

import java.util.ArrayList;
import java.util.List;

public final class GiftSearchItem extends FeedbackItem {

    public static final Companion Companion = new Companion();

    private final GiftForSearch gift;

    public GiftSearchItem(GiftForSearch gift) {
        this.gift = gift;
    }

    @Override
    public int getViewType() {
        // The layout resource id doubles as the view type, so every item of this class shares one
        // row layout.
        return R.layout.item_gift_for_search;
    }

    public final GiftForSearch getGift() {
        return this.gift;
    }

    public static final class Companion {

        public final List<GiftSearchItem> fromGifts(List<GiftForSearch> list) {
            // Presized to the input length; order is kept, and an empty input yields an empty
            // list.
            ArrayList<GiftSearchItem> items = new ArrayList<>(list.size());
            for (GiftForSearch gift : list) {
                items.add(new GiftSearchItem(gift));
            }
            return items;
        }

        private Companion() {
        }
    }
}
