/*
 * Handles the create-order result: on Success the order string starts payment, and on Error its
 * message is shown as a toast.
 */
package com.jalnotra.assistant.ui.recharge;

import androidx.lifecycle.Observer;

import app.common.resource.Resource;
import app.common.util.ToastKt;

public final class OrderResultObserver<T> implements Observer<T> {
    final RechargeAct activity;

    @Override
    public final void onChanged(T t) {
        Resource resource = (Resource) t;
        if (resource instanceof Resource.Success) {
            // The Success payload is cast to String and passed on as the order used to start
            // payment.
            RechargeAct.startPaymentFromCallback(this.activity, (String) ((Resource.Success) resource).getData());
        } else if (resource instanceof Resource.Error) {
            // Any other Resource subtype is ignored, so this observer never touches the loading
            // state.
            ToastKt.showToast(this.activity, ((Resource.Error) resource).getErrorMsg(), 0);
        }
    }

    public OrderResultObserver(RechargeAct rechargeAct) {
        this.activity = rechargeAct;
    }
}
