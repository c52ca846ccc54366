/*
 * Passes each Boolean loading flag from the view model to the activity's setLoading; a null value
 * would fail when unboxed.
 */
package com.jalnotra.assistant.ui.recharge;

import androidx.lifecycle.Observer;

public final class LoadingObserver<T> implements Observer<T> {
    final RechargeAct activity;

    @Override
    public final void onChanged(T t) {
        this.activity.setLoading(((Boolean) t).booleanValue());
    }

    public LoadingObserver(RechargeAct rechargeAct) {
        this.activity = rechargeAct;
    }
}
