/*
 * Maps the Boolean progress LiveData onto the loading dialog: true opens it through showProgress
 * and false closes it through hideProgress.
 */
package com.jalnotra.assistant.ui.gift;

import androidx.lifecycle.Observer;

public final class ToggleObserver<T> implements Observer<T> {
    final GiftDetailAct act;

    public ToggleObserver(GiftDetailAct giftDetailAct) {
        this.act = giftDetailAct;
    }

    @Override
    public final void onChanged(T t) {
        // A null value throws on unboxing, and repeated true values each call showProgress again.
        if (((Boolean) t).booleanValue()) {
            GiftDetailAct.showProgress(this.act);
        } else {
            GiftDetailAct.hideProgress(this.act);
        }
    }
}
