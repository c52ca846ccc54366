/*
 * Observer for the gift results stream that routes each Resource state to the matching handler of
 * the result fragment.
 */
package com.jalnotra.assistant.ui.gift.search;

import androidx.lifecycle.Observer;

import java.util.List;

import app.common.resource.Resource;

public final class StateObserver<T> implements Observer<T> {

    final GiftResultFragment fragment;

    @Override
    public final void onChanged(T value) {
        Resource data = (Resource)value;
        if(data instanceof Resource.Success) {
            GiftResultFragment.onGiftsLoaded(this.fragment, (List)((Resource.Success)data).getData());
        } else if(data instanceof Resource.Error) {
            GiftResultFragment.onError(this.fragment);
        } else {
            // Any Resource subtype other than Success, Error and Nil is ignored and leaves the
            // current state on screen.
            if(!(data instanceof Resource.Nil)) {
                return;
            }

            GiftResultFragment.onEmptyResult(this.fragment);
        }

    }

    public StateObserver(GiftResultFragment fragment) {
        this.fragment = fragment;
    }
}
