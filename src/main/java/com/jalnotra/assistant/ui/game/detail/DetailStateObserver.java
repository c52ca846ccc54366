/*
 * Routes each observed Resource to the owning GameNewsFragment: an Error goes to retry, Nil to
 * reloadData, and the data of a Success to onNewsChanged as a list.
 */
package com.jalnotra.assistant.ui.game.detail;

import androidx.lifecycle.Observer;

import app.common.resource.Resource;

import java.util.List;

public final class DetailStateObserver<T> implements Observer<T> {
    final GameNewsFragment owner;

    public DetailStateObserver(GameNewsFragment gameNewsFragment) {
        this.owner = gameNewsFragment;
    }

    @Override
    public final void onChanged(T value) {
        // Any other Resource subtype is ignored, and a value that is not a Resource throws
        // ClassCastException here.
        Resource resource = (Resource) value;
        if (resource instanceof Resource.Error) {
            GameNewsFragment.retry(this.owner);
        } else if (resource instanceof Resource.Nil) {
            GameNewsFragment.reloadData(this.owner);
        } else if (resource instanceof Resource.Success) {
            GameNewsFragment.onNewsChanged(this.owner, (List) ((Resource.Success) resource).getData());
        }
    }
}
