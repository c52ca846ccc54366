/*
 * Stand-in for the ipaynow payment plugin (com.ipaynow), which is not served: a plain replacement
 * with only the members the program calls. Without the plugin no payment can be made, so pay()
 * always answers unpaid: it reports respCode "01" (failed) to the result receiver.
 */
package com.ipaynow.plugin.api;

import android.content.Context;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

public class IpaynowPlugin {
    private static final IpaynowPlugin INSTANCE = new IpaynowPlugin();
    private ReceivePayResult receiver;

    public static IpaynowPlugin getInstance() {
        return INSTANCE;
    }

    /**
     * The context is ignored here, unlike the real plugin, which uses init to set itself up with
     * it before any payment.
     */
    public IpaynowPlugin init(Context context) {
        return this;
    }

    public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    /** Pays the order of a trade token: not available without the plugin, so it reports failure. */
    public void pay(String tradeToken) {
        ResponseParams result = new ResponseParams();
        result.respCode = "01";
        result.respMsg = "ipaynow payment is not available in this build";
        result.errorCode = "01";
        if (receiver != null) {
            receiver.onIpaynowTransResult(result);
        }
    }
}
