/*
 * Kotlin no-argument function that opens the download manager screen from the given activity with
 * a left-slide animation.
 */
package com.jalnotra.assistant.ui.game.detail;

import android.app.Activity;
import android.content.Intent;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.ui.download.DownloadManagerAct;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenDownloadManagerAction extends Lambda implements Function0 {
    final Activity activity;

    public OpenDownloadManagerAction(Activity activity) {
        // Arity 0 matches Function0.
        super(0);
        this.activity = activity;
    }

    public final void openDownloadManager() {
        this.activity.startActivity(new Intent(this.activity, DownloadManagerAct.class));
        // overridePendingTransition must come right after startActivity to replace the default
        // transition of that launch.
        this.activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }

    @Override
    public Object invoke() {
        openDownloadManager();
        return Unit.INSTANCE;
    }
}
