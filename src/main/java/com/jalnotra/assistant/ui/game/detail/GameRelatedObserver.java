/*
 * On a successful game resource, marks the detail activity active and applies the first game in
 * the list. Other states are ignored.
 */
package com.jalnotra.assistant.ui.game.detail;

import androidx.lifecycle.Observer;

import app.common.resource.Resource;
import com.jalnotra.assistant.bean.Game;

import java.util.List;

public final class GameRelatedObserver<T> implements Observer<T> {
    final GameDetailAct activity;

    public GameRelatedObserver(GameDetailAct gameDetailAct) {
        this.activity = gameDetailAct;
    }

    @Override
    public final void onChanged(T o) {
        Resource resource = (Resource) o;
        if (resource instanceof Resource.Success) {
            GameDetailAct.setActive(this.activity, true);
            // The success data must hold at least one game, since only index 0 is read.
            GameDetailAct.applyGame(this.activity, (Game) ((List) ((Resource.Success) resource).getData()).get(0));
        }
    }
}
