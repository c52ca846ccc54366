package com.jalnotra.assistant.ui.game.detail;

import androidx.lifecycle.Observer;

import app.common.resource.Resource;

import java.util.List;

/**
 * Routes the gift resource: success delivers the list, nil shows the empty state and an error the
 * error state.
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
            this.fragment.bindGifts((List) ((Resource.Success) resource).getData());
        } else if (resource instanceof Resource.Nil) {
            this.fragment.showGiftsEmpty();
        } else if (resource instanceof Resource.Error) {
            this.fragment.showGiftsError();
        }
    }
}
