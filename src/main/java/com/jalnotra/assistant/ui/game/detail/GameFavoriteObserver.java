/*
 * Applies the result of a favorite toggle to the detail activity. On success or an empty result it
 * shows a toast, flips the game's favorited flag and refreshes the favorite UI. On error it shows
 * the error message as a toast.
 */
package com.jalnotra.assistant.ui.game.detail;

import android.content.Context;

import androidx.lifecycle.Observer;

import app.common.resource.Resource;
import app.common.util.ToastKt;

public final class GameFavoriteObserver<T> implements Observer<T> {
    final GameDetailAct activity;

    public GameFavoriteObserver(GameDetailAct gameDetailAct) {
        this.activity = gameDetailAct;
    }

    @Override
    public final void onChanged(T o) {
        Resource resource = (Resource) o;
        if ((resource instanceof Resource.Success) || (resource instanceof Resource.Nil)) {
            Context context = this.activity;
            String str = "取消收藏";
            String str2 = "收藏成功";
            // The text is picked from the flag before it is flipped: a game not yet favorited gets
            // the success text, and one already favorited gets the removal text.
            String str3 = !GameDetailAct.getGame(this.activity).isFavorited() ? str2 : str;
            int i = 0;
            ToastKt.showToast(context, str3);
            // Writes 1 when the game was not favorited and 0 when it was, so updateFavoriteState
            // receives the new value.
            GameDetailAct.getGame(this.activity).setFavorited(!GameDetailAct.getGame(this.activity).isFavorited() ? 1 : 0);
            GameDetailAct.updateFavoriteState(this.activity, GameDetailAct.getGame(this.activity));
        } else if (resource instanceof Resource.Error) {
            ToastKt.showToast(this.activity, ((Resource.Error) resource).getErrorMsg());
        }
    }
}
