/*
 * Forwards each game-list result to its activity: success passes the data list, error shows the
 * error state, and any other resource state is ignored.
 */
package com.jalnotra.assistant.ui.game.category;

import androidx.lifecycle.Observer;

import app.common.resource.Resource;

import java.util.List;

public final class CategoryGamesObserver<T> implements Observer<T> {
    final CategoryGameListAct activity;

    @Override
    public final void onChanged(T t) {
        Resource resource = (Resource) t;
        if (resource instanceof Resource.Success) {
            // The data is cast unchecked to List; data of another type throws ClassCastException
            // here.
            CategoryGameListAct.updateGames(this.activity, (List) ((Resource.Success) resource).getData());
        } else if (resource instanceof Resource.Error) {
            CategoryGameListAct.onLoadError(this.activity);
        }
    }

    public CategoryGamesObserver(CategoryGameListAct activity) {
        this.activity = activity;
    }
}
