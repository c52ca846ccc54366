/*
 * Passes each LiveData value to MyPlayedGamesAct.onStateChanged after casting it to LoadResult, so
 * a value of another type fails with ClassCastException.
 */
package com.jalnotra.assistant.ui.my.played;

import androidx.lifecycle.Observer;
import app.common.resource.LoadResult;

public final class PlayedGamesObserver<T> implements Observer<T> {
    final MyPlayedGamesAct activity;

    public PlayedGamesObserver(MyPlayedGamesAct myPlayedGamesAct) {
        this.activity = myPlayedGamesAct;
    }

    @Override
    public final void onChanged(T t) {
        MyPlayedGamesAct.onStateChanged(this.activity, (LoadResult) t);
    }
}
