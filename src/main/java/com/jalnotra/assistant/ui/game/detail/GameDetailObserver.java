/*
 * Reacts to each players resource emitted to a players fragment by turning its state into one of
 * three fragment calls. Any other Resource subtype is ignored.
 */
package com.jalnotra.assistant.ui.game.detail;

import androidx.lifecycle.Observer;

import app.common.resource.Resource;

import java.util.List;

public final class GameDetailObserver<T> implements Observer<T> {
    final GamePlayersFragment fragment;

    public GameDetailObserver(GamePlayersFragment gamePlayersFragment) {
        this.fragment = gamePlayersFragment;
    }

    @Override
    public final void onChanged(T o) {
        Resource resource = (Resource) o;
        // Error leads to retry and Nil leads to reloadData. Only Success carries a list, which is
        // cast unchecked and handed to onPlayersChanged.
        if (resource instanceof Resource.Error) {
            GamePlayersFragment.retry(this.fragment);
        } else if (resource instanceof Resource.Nil) {
            GamePlayersFragment.reloadData(this.fragment);
        } else if (resource instanceof Resource.Success) {
            GamePlayersFragment.onPlayersChanged(this.fragment, (List) ((Resource.Success) resource).getData());
        }
    }
}
