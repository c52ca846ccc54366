/*
 * Forwards each Boolean from the view model's getLoading LiveData to the activity's setLoading.
 */
package com.jalnotra.assistant.ui.gift;

import androidx.lifecycle.Observer;

public final class LoadingObserver<T> implements Observer<T> {
    final GiftDetailAct act;

    public LoadingObserver(GiftDetailAct giftDetailAct) {
        this.act = giftDetailAct;
    }

    @Override
    public final void onChanged(T t) {
        // The cast expects Boolean values, and a null value throws on unboxing.
        Boolean bool = (Boolean) t;
        this.act.setLoading(bool.booleanValue());
    }
}
