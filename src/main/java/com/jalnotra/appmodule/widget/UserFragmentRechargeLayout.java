/*
 * Paints a background that is white with a primary-coloured band across the top half. The band has
 * a trapezoid notch cut up through its centre from the bottom. onLayout builds the bitmap once, on
 * the first layout with a non-zero size, and keeps it as the background; later size changes leave
 * it as it was. Measurements come from dp constants converted to pixels through dpToPx.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.jalnotra.appmodule.R;

import org.welvalor.support.util.DensityUtils;

public class UserFragmentRechargeLayout extends View {
    private BitmapDrawable backgroundDrawable = null;
    private Bitmap bitmap = null;

    public UserFragmentRechargeLayout(Context context) {
        super(context);
    }

    public UserFragmentRechargeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int bottom) {
        super.onLayout(changed, l, t, r, bottom);
        // The null check makes this a one-time build: a later resize keeps the bitmap made for the
        // first size.
        if (getWidth() > 0 && getHeight() > 0 && backgroundDrawable == null) {
            // RGB_565 has no alpha channel, so the whole bitmap is first filled opaque white.
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
            Canvas c = new Canvas(bitmap);
            c.drawARGB(0xFF, 0xFF, 0xFF, 0xFF);

            Paint p = new Paint();
            p.setColor(getContext().getResources().getColor(R.color.colorPrimary));
            p.setStyle(Paint.Style.FILL);
            p.setAntiAlias(true);// 设置画笔的锯齿效果
            p.setDither(true); // 设置防抖动

            int notchDepth = dpToPx(124);
            int notchWidth = dpToPx(34);
            int radius = dpToPx(13);

            // CornerPathEffect rounds every corner of the path by the radius, including the band's
            // outer corners at the left and right edges.
            CornerPathEffect cornerPathEffect = new CornerPathEffect(radius);
            p.setPathEffect(cornerPathEffect);

            Path path = new Path();
            path.reset();
            path.moveTo(0, 0);
            path.lineTo(0, getHeight() / 2);

            // Traces the notch: its bottom edge runs roughly from width/2 - 72dp to width/2 + 72dp
            // at half height, and it narrows to roughly width/2 ± 61dp at the top. It reaches y 0,
            // so the band ends up as two separate pieces.
            path.lineTo(getWidth() / 2 - notchDepth / 2 - dpToPx(10), getHeight() / 2);
            path.lineTo(getWidth() / 2 - notchDepth / 2 + notchWidth / 2 - dpToPx(16), 0);
            path.lineTo(getWidth() / 2 + notchDepth / 2 - notchWidth / 2 + dpToPx(16), 0);
            path.lineTo(getWidth() / 2 + notchDepth / 2 + dpToPx(10), getHeight() / 2);
            path.lineTo(getWidth(), getHeight() / 2);
            path.lineTo(getWidth(), 0);
            path.lineTo(0, 0);
            path.close();
            c.drawPath(path, p);


            Paint b = new Paint();
            b.setColor(getContext().getResources().getColor(R.color.colorPrimary));
            b.setStyle(Paint.Style.FILL);
            b.setAntiAlias(true);// 设置画笔的锯齿效果
            b.setDither(true); // 设置防抖动
            // These strips, one corner radius wide, fill the left and right edges of the band
            // again, squaring off the outer corners that the path effect rounded.
            c.drawRect(0, 0, radius, getHeight() / 2, b);
            c.drawRect(getWidth() - radius, 0, getWidth(), getHeight() / 2, b);


            backgroundDrawable = new BitmapDrawable(bitmap);
            setBackgroundDrawable(backgroundDrawable);
        }
    }

    private int dpToPx(int dp) {
        return DensityUtils.dip2px(getContext(), (float) dp);
    }
}
