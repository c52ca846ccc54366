/*
 * A View filled with the primary color whose size comes from StatusBarController. The constructor
 * gives the controller the XML attributes and the screen's width-to-height ratio. onMeasure swaps
 * the incoming measure specs for the controller's width and height before calling View.onMeasure.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.util.StatusBarController;

import org.welvalor.support.util.DensityUtils;

public class AppStatusBarView extends View {
    private boolean statusBarShown = false;

    StatusBarController statusBarHelper;

    public AppStatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusBarHelper = new StatusBarController();
        setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        statusBarHelper.init(context, attrs);
        // Casting the width to float first avoids integer division: a 1080 by 1920 screen gives
        // 0.5625, not 0.
        statusBarHelper.setRatio((float) DensityUtils.getScreenWidth(context) / DensityUtils.getScreenHeight(context));
    }

    public AppStatusBarView(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        StatusBarController.MeasureSize measureSize = statusBarHelper.measure(this, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(measureSize.width, measureSize.height);
    }
}
