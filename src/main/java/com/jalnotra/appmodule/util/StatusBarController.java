/*
 * init reads the density and the system status_bar_height resource once, and measure then uses
 * them. Calling measure before init gives the fallback height at density 1. measure returns the
 * width spec as given and an EXACTLY height spec.
 */
package com.jalnotra.appmodule.util;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * Sizes a view that stands in for the status bar: the parent's width, the status bar's height
 * (none before KitKat, whose status bar can't be drawn under). With no height resource, the
 * height is a 24dp bar scaled by the screen's width-to-height ratio against 9:16.
 */
public class StatusBarController {
    public static class MeasureSize {
        public int width;
        public int height;
    }

    private int statusBarHeight;
    private float density = 1;
    private float ratio = 9f / 16;

    public void init(Context context, AttributeSet attrs) {
        density = context.getResources().getDisplayMetrics().density;
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public MeasureSize measure(View view, int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Fallback example: density 2 and ratio 3/4 give 24 × 2 × 0.75 / 0.5625 = 64 px; at
            // the default 9/16 it is just 48 px.
            height = statusBarHeight > 0 ? statusBarHeight : Math.round(24 * density * ratio / (9f / 16));
        }
        MeasureSize size = new MeasureSize();
        size.width = widthMeasureSpec;
        size.height = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        return size;
    }
}
