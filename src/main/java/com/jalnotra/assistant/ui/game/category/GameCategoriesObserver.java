/*
 * Forwards each category result to its activity: success hands over the data list, error shows the
 * error state, and other states are ignored.
 */
package com.jalnotra.assistant.ui.game.category;

import androidx.lifecycle.Observer;

import app.common.resource.Resource;

import java.util.List;

public final class GameCategoriesObserver<T> implements Observer<T> {
    final GameCategoriesAct activity;

    @Override
    public final void onChanged(T t) {
        Resource resource = (Resource) t;
        if (resource instanceof Resource.Success) {
            // Unchecked cast to List; data of another type throws ClassCastException.
            GameCategoriesAct.updateCategories(this.activity, (List) ((Resource.Success) resource).getData());
        } else if (resource instanceof Resource.Error) {
            GameCategoriesAct.onLoadError(this.activity);
        }
    }

    public GameCategoriesObserver(GameCategoriesAct activity) {
        this.activity = activity;
    }
}
