/*
 * Click handler that finishes the screenshot viewer. The viewer installs it so that a tap on any
 * screenshot closes it.
 */
package com.jalnotra.assistant.ui.game.detail;

import android.view.View;

final class ScreenshotCloseClickListener implements View.OnClickListener {
    final ScreenshotViewAct activity;

    ScreenshotCloseClickListener(ScreenshotViewAct screenshotViewAct) {
        this.activity = screenshotViewAct;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
