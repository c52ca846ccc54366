package com.jalnotra.assistant.ui.game;

import app.common.log.Logger;

import com.jalnotra.assistant.app.LoginUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class GameStatsKt {
    /**
     * The log line is written on every call; the coroutine only runs for a logged-in user.
     */
    public static final void logFirstStartOfDay() {
        Logger.log("assistant", "firstStartOfDays: \u6bcf\u5929\u7b2c\u4e00\u6b21\u6253\u5f00\u6e38\u620f");
        if (LoginUtils.isLoggedIn()) {
            // Fire-and-forget on GlobalScope, so the work outlives any screen and cannot be
            // cancelled from here.
            BuildersKt.b(GlobalScope.INSTANCE, Dispatchers.c(), null, new FirstStartOfDaysCoroutine(null), 2, null);
        }
    }

    /**
     * Reports a game start for appId; does nothing when no user is logged in.
     */
    public static final void trackGameStart(String appId) {
        Intrinsics.b(appId, "appId");
        if (LoginUtils.isLoggedIn()) {
            BuildersKt.b(GlobalScope.INSTANCE, Dispatchers.c(), null, new WelfareStartTrialCoroutine(appId, null), 2, null);
        }
    }
}
