/*
 * setGradientColor gives the label a new drawable on each call, filled with the colour and with
 * corners rounded by 2dp.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/** Label on a rounded background of one colour. */
public class GradientLabelView extends TextView {
    public GradientLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGradientColor(int color) {
        GradientDrawable background = new GradientDrawable();
        // 2dp in pixels: at density 3 the radius is 6 px.
        background.setCornerRadius(getResources().getDisplayMetrics().density * 2);
        background.setColor(color);
        setBackground(background);
    }
}
