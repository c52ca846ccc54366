/*
 * Item click handler for the gift list that opens the gift detail screen for the tapped gift,
 * using the fragment's host activity.
 */
package com.jalnotra.assistant.ui.game.detail;

import androidx.fragment.app.FragmentActivity;

import com.jalnotra.assistant.ui.gift.GiftDetailAct;
import com.jalnotra.assistant.ui.gift.GiftItem;
import com.velsavan.adapter.ItemClickHandler;

final class GiftObserver<T> implements ItemClickHandler<Object> {
    final GiftListFragment fragment;

    GiftObserver(GiftListFragment giftListFragment) {
        this.fragment = giftListFragment;
    }

    @Override
    public final void bind(Object obj) {
        GiftItem giftItem = (GiftItem) obj;
        GiftDetailAct.Launcher companion = GiftDetailAct.Companion;
        FragmentActivity activity = this.fragment.getActivity();
        // getActivity returns null once the fragment is detached; a NullPointerException is then
        // thrown instead of starting the screen.
        if (activity != null) {
            companion.startDetail(activity, giftItem.getGift());
            return;
        }
        throw new NullPointerException();
    }
}
