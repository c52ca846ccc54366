/*
 * Opens the game detail screen when a row is clicked, passing the app id stored on the holder's
 * record.
 */
package com.jalnotra.assistant.ui.download;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.jalnotra.assistant.ui.game.detail.GameDetailAct;

final class GameOpenListener implements View.OnClickListener {
    final DownloadRecordItem holder;

    @Override
    public final void onClick(View v) {
        Context context = v.getContext();
        // Only an Activity context can start the screen; any other context type becomes null, and
        // the click then does nothing.
        Activity activity = (Activity) (!(context instanceof Activity) ? null : context);
        if (activity != null) {
            // the last flag keeps its default value
            GameDetailAct.Launcher.start$default(GameDetailAct.launcher, activity, holder.getRecord().getAppid(), false, 4, null);
        }
    }

    GameOpenListener(DownloadRecordItem holder) {
        this.holder = holder;
    }
}
