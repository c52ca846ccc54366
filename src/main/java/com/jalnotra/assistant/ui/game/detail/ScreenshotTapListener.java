/*
 * Tap listener for one screenshot page. It logs the tapped position and forwards the tap to the
 * adapter's click listener.
 */
package com.jalnotra.assistant.ui.game.detail;

import android.view.View;

import app.common.log.Logger;
import com.github.chrisbanes.photoview.OnViewTapListener;

final class ScreenshotTapListener implements OnViewTapListener {
    final ScreenshotViewAct.ScreenshotAdapter adapter;
    final int position;

    ScreenshotTapListener(ScreenshotViewAct.ScreenshotAdapter screenshotAdapter, int i) {
        this.adapter = screenshotAdapter;
        this.position = i;
    }

    @Override
    public final void onViewTap(View view, float f, float f2) {
        Logger.d("ScreenshotViewAct", "onBindViewHolder: 图片被点击-" + this.position);
        // The listener is read at tap time, not at construction, so one set after binding still
        // applies. When none is set, the tap is only logged.
        View.OnClickListener onClickListener = ScreenshotViewAct.ScreenshotAdapter.getClickListener(this.adapter);
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }
}
