/*
 * Holds the state of a suspended HomeViewModel.refreshHomeData call: label tracks where to resume,
 * and the L$ and I$ fields keep locals across suspensions. When resumed, invokeSuspend stores the
 * result, sets the top bit of label and calls refreshHomeData again with this object, passing 0 as
 * its int argument.
 */
package com.jalnotra.assistant.ui.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: HomeViewModel.kt */
@DebugMetadata(c = "com.jalnotra.assistant.ui.home.HomeViewModel", f = "HomeViewModel.kt", l = {79, 201}, m = "refreshHomeData")
final class RefreshHomeDataContinuation extends ContinuationImpl {
    Object result;
    int label;
    Object L$0;
    Object L$1;
    Object L$2;
    int I$0;
    final HomeViewModel this$0;

    RefreshHomeDataContinuation(HomeViewModel homeViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshHomeData(0, this);
    }
}
