/*
 * Fills the view white except for its two top corners, leaving a convex top edge that rises from
 * the sides at 18dp down to the view's top in the middle.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import org.welvalor.support.util.DensityUtils;

public class BannerBottomView extends View {
    private Paint paint;

    public BannerBottomView(Context context) {
        this(context, null);
    }


    public BannerBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawBottomCircle(canvas);
    }


    /**
     * The radius (top² + half²) / (2·top) makes the circle cross both screen edges at y = top and
     * touch y = 0 at the center. With top 54px and half-width 540px, (2916 + 291600) / 2 / 54 =
     * 2727, centered at (540, 2727). Integer division truncates the radius.
     */
    private void drawBottomCircle(Canvas canvas) {
        int top = DensityUtils.dp2px(getContext(), 18);
        int width = DensityUtils.getScreenWidth(getContext()) / 2;
        int d2 = width * width;
        int d1 = top * top;
        int r = (d1 + d2) / 2 / top;
        int h = r;
        canvas.drawCircle(width, h, r, paint);
    }
}
