/*
 * Holds the recharge screen's asynchronous state: the result of creating an order and the final
 * payment status. createOrder and startPay each start a coroutine in this view model's scope; the
 * coroutines post through the static accessors, and the activity observes the read-only LiveData
 * getters. An order string from a successful createOrder is what startPay expects. PayResult reads
 * the three known keys from a raw payment result map.
 */
package com.jalnotra.assistant.ui.recharge;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.base.LoadingViewModel;
import app.common.resource.Resource;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class RechargeViewModel extends LoadingViewModel {
    /**
     * Holds the order string on success, or an error carrying a message.
     */
    private final MutableLiveData<Resource<String>> orderResult = new MutableLiveData<>();
    /**
     * Holds the last payment outcome for PayStatusObserver.
     */
    private final MutableLiveData<PayStatus> payStatus = new MutableLiveData<>();

    // Give the coroutines access to the live data
    public static final MutableLiveData getOrderResult(RechargeViewModel viewModel) {
        return viewModel.orderResult;
    }

    public static final MutableLiveData getPayStatus(RechargeViewModel viewModel) {
        return viewModel.payStatus;
    }

    public final LiveData<Resource<String>> getOrderResultData() {
        return this.orderResult;
    }

    public final LiveData<PayStatus> getPayStatusData() {
        return this.payStatus;
    }

    public final Job createOrder(int amount, int payType) {
        // Amount and pay type are passed unchanged to fetchOrder, which posts its result to
        // orderResult.
        return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> OrderCoroutineKt.fetchOrder(this, amount, payType, continuation));
    }

    public final Job startPay(Activity activity, String order) {
        // The activity and order must both be non-null; either failing throws before any coroutine
        // starts.
        Intrinsics.checkParameterIsNotNull(activity, "act");
        Intrinsics.checkParameterIsNotNull(order, "order");
        // The activity is handed to startAliPay together with this view model, whose payStatus the
        // coroutine can post to.
        return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AliPayPayCoroutineKt.startAliPay(activity, this, order, continuation));
    }

    /**
     * A view of a raw payment result map; only resultStatus has a getter, and the other two appear
     * only in toString.
     */
    public static final class PayResult {
        private final String memo;
        private final String result;
        private final String resultStatus;

        @Override
        public String toString() {
            return "PayResult(resultStatus=" + this.resultStatus + ", result=" + this.result + ", memo=" + this.memo + ")";
        }

        public PayResult(Map<String, String> map) {
            Intrinsics.checkParameterIsNotNull(map, "rawResult");
            // A key missing from the map leaves the field null rather than failing.
            this.resultStatus = (String) map.get("resultStatus");
            this.result = (String) map.get("result");
            this.memo = (String) map.get("memo");
        }

        public final String getResultStatus() {
            return this.resultStatus;
        }
    }
}
