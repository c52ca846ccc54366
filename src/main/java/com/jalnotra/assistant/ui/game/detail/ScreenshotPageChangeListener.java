/*
 * Keeps the viewer's page indicator in step with the pager's selected page.
 */
package com.jalnotra.assistant.ui.game.detail;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.common.ViewIds;
import com.jalnotra.assistant.R;

public final class ScreenshotPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ScreenshotViewAct activity;

    ScreenshotPageChangeListener(ScreenshotViewAct screenshotViewAct) {
        this.activity = screenshotViewAct;
    }

    @Override
    public void onPageSelected(int i) {
        TextView textView = (TextView) this.activity.findCachedView(ViewIds.pager_indicator);
        // Pages are zero-based, so selecting page 2 of 5 screenshots passes 3 and 5 to the same
        // format string used when the viewer opens.
        textView.setText(this.activity.getString(R.string.fmt_screenshot_indicator, Integer.valueOf(i + 1), Integer.valueOf(ScreenshotViewAct.getScreenshots(this.activity).size())));
    }
}
