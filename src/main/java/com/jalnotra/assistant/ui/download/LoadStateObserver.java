/*
 * Routes the updatable-games result to its fragment. A Success passes its data list to
 * onGamesChanged, an Error triggers refreshContent, and any other Resource subtype is ignored.
 */
package com.jalnotra.assistant.ui.download;

import androidx.lifecycle.Observer;

import app.common.resource.Resource;

import java.util.List;

public final class LoadStateObserver<T> implements Observer<T> {
    final UpdatableGamesFragment owner;

    @Override
    public final void onChanged(T it) {
        // Unchecked cast: if the observed value is not a Resource, this throws ClassCastException.
        Resource result = (Resource) it;
        if (result instanceof Resource.Success) {
            UpdatableGamesFragment.onGamesChanged(owner, (List) ((Resource.Success) result).getData());
        } else if (result instanceof Resource.Error) {
            UpdatableGamesFragment.refreshContent(owner);
        }
    }

    public LoadStateObserver(UpdatableGamesFragment owner) {
        this.owner = owner;
    }
}
