/*
 * Receives the payment plugin's result, logs its codes and maps the response code to one of the
 * activity's success, cancel or failure toasts.
 */
package com.jalnotra.assistant.ui.recharge;

import app.common.log.Logger;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

final class IpaynowReceiver implements ReceivePayResult {
    final RechargeAct activity;

    @Override
    public final void onIpaynowTransResult(ResponseParams responseParams) {
        // Logs the response code, message and error code before any branching, so even unknown
        // codes leave a trace.
        Logger.debug("RechargeAct", "onIpaynowTransResult: respCode = " + responseParams.respCode + ",respMsg = " + responseParams.respMsg + ",errorCode = " + responseParams.errorCode);
        String str = responseParams.respCode;
        if (str != null) {
            // The hash picks a candidate and equals confirms it, so a string with a matching hash
            // but different text still goes to the failure toast.
            switch (str.hashCode()) {
                case 1536:
                    if (str.equals("00")) {
                        RechargeAct.callSuccessToast(this.activity);
                        return;
                    }
                    break;
                case 1538:
                    if (str.equals("02")) {
                        RechargeAct.callCancelToast(this.activity);
                        return;
                    }
                    break;
            }
        }
        // A null code, any code other than "00" or "02", or a hash match that fails equals all end
        // here.
        RechargeAct.callFailToast(this.activity);
    }

    IpaynowReceiver(RechargeAct rechargeAct) {
        this.activity = rechargeAct;
    }
}
