package com.jalnotra.assistant.ui.game.detail;

import androidx.lifecycle.Observer;

import app.common.resource.Resource;

import java.util.List;

/**
 * Routes the gift resource: success delivers the list, nil refreshes and an error reloads.
 */
public final class RelatedObserver<T> implements Observer<T> {
    final GiftListFragment fragment;

    public RelatedObserver(GiftListFragment giftListFragment) {
        this.fragment = giftListFragment;
    }

    @Override
    public final void onChanged(T o) {
        Resource resource = (Resource) o;
        if (resource instanceof Resource.Success) {
            GiftListFragment.onGiftsChanged(this.fragment, (List) ((Resource.Success) resource).getData());
        } else if (resource instanceof Resource.Nil) {
            GiftListFragment.refreshGifts(this.fragment);
        } else if (resource instanceof Resource.Error) {
            GiftListFragment.reloadData(this.fragment);
        }
    }
}
