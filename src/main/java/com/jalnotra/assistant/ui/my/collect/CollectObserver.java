/*
 * Reacts to the collection load result for MyCollectAct. A success calls the activity's
 * callLoadData and then appends the returned games to its adapter. Nil calls callRefresh, Error
 * calls callReload, and any other state is ignored.
 */
package com.jalnotra.assistant.ui.my.collect;

import androidx.lifecycle.Observer;

import app.common.resource.Resource;

import com.jalnotra.assistant.ui.game.GameItem;

import java.util.List;

public final class CollectObserver<T> implements Observer<T> {
    final MyCollectAct activity;

    @Override
    public final void onChanged(T t) {
        Resource resource = (Resource) t;
        if (resource instanceof Resource.Success) {
            MyCollectAct.callLoadData(this.activity);
            // Items are appended, not replaced. The data is cast to List, so a success holding any
            // other type throws ClassCastException here.
            MyCollectAct.getAdapter(this.activity).addItems(GameItem.Companion.fromGames((List) ((Resource.Success) resource).getData()));
        } else if (resource instanceof Resource.Nil) {
            MyCollectAct.callRefresh(this.activity);
        } else if (resource instanceof Resource.Error) {
            MyCollectAct.callReload(this.activity);
        }
    }

    public CollectObserver(MyCollectAct myCollectAct) {
        this.activity = myCollectAct;
    }
}
