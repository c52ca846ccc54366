/*
 * Maps each PayStatus to the matching toast on the recharge activity: success, cancel or failure.
 */
package com.jalnotra.assistant.ui.recharge;

import androidx.lifecycle.Observer;

public final class PayStatusObserver<T> implements Observer<T> {
    final RechargeAct activity;

    @Override
    public final void onChanged(T t) {
        switch ((PayStatus) t) {
            case SUCCEED:
                RechargeAct.callSuccessToast(this.activity);
                return;
            case CANCELED:
                RechargeAct.callCancelToast(this.activity);
                return;
            case FAILED:
                RechargeAct.callFailToast(this.activity);
                return;
            // Not reached with the three current values; a null status would throw when switched
            // on.
            default:
                return;
        }
    }

    public PayStatusObserver(RechargeAct rechargeAct) {
        this.activity = rechargeAct;
    }
}
