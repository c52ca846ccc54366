/*
 * Launches welfare calls on the main dispatcher in the global scope, but only for a logged-in
 * user: a daily-start call, and a trial start for a given app id.
 */
package com.jalnotra.assistant.ui.game;

import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import app.common.log.Logger;

import com.jalnotra.assistant.app.LoginUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class GameStatsKt {
    public static final void logFirstStartOfDay() {
        // The log line is written even when no user is logged in.
        Logger.log("assistant", "firstStartOfDays: \u6bcf\u5929\u7b2c\u4e00\u6b21\u6253\u5f00\u6e38\u620f");
        if (LoginUtils.isLoggedIn()) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> { WelfareKt.firstStartOfDays(); return Unit.INSTANCE; });
        }
    }

    public static final void trackGameStart(String appId) {
        Intrinsics.checkParameterIsNotNull(appId, "appId");
        if (LoginUtils.isLoggedIn()) {
            // The app id is captured by the coroutine, and the launched job is not kept, so it is
            // not tied to any screen's lifecycle.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> WelfareStartTrialCoroutineKt.startTrial(appId, (Continuation) continuation));
        }
    }
}
