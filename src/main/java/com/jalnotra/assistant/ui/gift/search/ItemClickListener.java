/*
 * Row click handler for the result list that opens the detail screen for the tapped gift.
 */
package com.jalnotra.assistant.ui.gift.search;

import androidx.fragment.app.FragmentActivity;

import com.jalnotra.assistant.ui.gift.GiftDetailAct;
import com.velsavan.adapter.ItemClickHandler;

final class ItemClickListener<T> implements ItemClickHandler<Object> {

    final GiftResultFragment fragment;

    @Override
    public final void bind(Object it) {
        // The adapter is only ever filled by fromGifts, so each item it passes here is a
        // GiftSearchItem and the cast holds.
        GiftSearchItem item = (GiftSearchItem)it;
        GiftDetailAct.Launcher launcher = GiftDetailAct.Companion;
        FragmentActivity activity = this.fragment.getActivity();
        launcher.startDetail(activity, item.getGift());
    }

    ItemClickListener(GiftResultFragment fragment) {
        this.fragment = fragment;
    }
}
