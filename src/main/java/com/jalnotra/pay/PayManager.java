/*
 * The registration check runs inside the posted task. An activity that was unregistered before the
 * task runs, or never registered, therefore gets no callback at all. Registering twice needs two
 * unregisters, since List.remove drops only one entry.
 */
package com.jalnotra.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the payment channels (Alipay, WeChat Pay, bank cards) of the older version: they
 * can't be had here, so every payment answers unpaid (onFailure), on the main thread.
 */
public class PayManager {
    public enum PayType {
        PAY_ALIPAY, PAY_WECHAT, PAY_BANKS
    }

    private static final List<Activity> payers = new ArrayList<>();

    public static void register(Activity activity) {
        payers.add(activity);
    }

    public static void unregister(Activity activity) {
        payers.remove(activity);
    }

    public static void startPayment(Activity activity, PayType type, String payCode, PayCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (payers.contains(activity)) {
                callback.onFailure("unpaid: " + type + " is not available");
            }
        });
    }
}
