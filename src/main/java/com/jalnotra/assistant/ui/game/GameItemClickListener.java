/*
 * Opens the game detail screen for the captured game item when its view is tapped, passing the
 * game's app id.
 */
package com.jalnotra.assistant.ui.game;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.jalnotra.assistant.ui.game.detail.GameDetailAct;

import kotlin.jvm.internal.Intrinsics;

final class GameItemClickListener implements View.OnClickListener {
    final GameItem item;

    @Override
    public final void onClick(View it) {
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        Context context = it.getContext();
        // Only an Activity context can start the detail screen here; a tap on a view with any
        // other context does nothing.
        if (context instanceof Activity) {
            GameDetailAct.Launcher launcher = GameDetailAct.launcher;
            Activity activity = (Activity) context;
            String appId = this.item.getGame().getAppId();
            Intrinsics.checkExpressionValueIsNotNull(appId, "item.game.appId");
            // Mask 4 marks the third parameter as omitted, so the launcher's default is used
            // instead of the false passed here.
            GameDetailAct.Launcher.start$default(launcher, activity, appId, false, 4, null);
        }
    }

    GameItemClickListener(GameItem item) {
        this.item = item;
    }
}
