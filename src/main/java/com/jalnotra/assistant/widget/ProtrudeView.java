/*
 * Draws a colorPrimary band across the top half of the view with a trapezoid notch cut out of its
 * middle, narrow at the top edge and wider at the half-height line. The outline's corners are
 * rounded by a CornerPathEffect. Two plain rectangles are then painted over the outer ends so the
 * left and right edges stay square.
 */
package com.jalnotra.assistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.jalnotra.assistant.R;

import app.common.util.DimenKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProtrudeView extends View {
    private final Paint fillPaint = new Paint(1);
    private final Paint rectPaint = new Paint(1);
    private final Path path = new Path();
    /**
     * Radius for the rounded path corners, and also the width of the squaring rectangles drawn at
     * each side.
     */
    private final int cornerRadius = DimenKt.dp2px(13);
    private final int notchWidth = DimenKt.dp2px(124);
    private final int notchInset = DimenKt.dp2px(34);
    private final CornerPathEffect cornerEffect = new CornerPathEffect((float) this.cornerRadius);

    public ProtrudeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.fillPaint.setColor(getResources().getColor(R.color.colorPrimary));
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setDither(true);
        this.fillPaint.setPathEffect(this.cornerEffect);
        this.rectPaint.setColor(getResources().getColor(R.color.colorPrimary));
        this.rectPaint.setStyle(Paint.Style.FILL);
        this.rectPaint.setDither(true);
    }

    public ProtrudeView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ProtrudeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ProtrudeView(Context context) {
        this(context, null, 0, 6, null);
    }

    protected void onDraw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        super.onDraw(canvas);
        this.path.reset();
        this.path.moveTo((float) 0, (float) 0);
        this.path.lineTo((float) 0, (float) (getHeight() / 2));
        // Notch edges relative to the center cx: at half height they run from cx-72 dp to cx+72 dp
        // (124/2 + 10), and at the top edge from cx-61 dp to cx+61 dp (124/2 - 34/2 + 16).
        this.path.lineTo((float) (getWidth() / 2 - this.notchWidth / 2 - DimenKt.dp2px(10)), (float) (getHeight() / 2));
        this.path.lineTo((float) (getWidth() / 2 - this.notchWidth / 2 + this.notchInset / 2 - DimenKt.dp2px(16)), (float) 0);
        this.path.lineTo((float) (getWidth() / 2 + this.notchWidth / 2 - this.notchInset / 2 + DimenKt.dp2px(16)), (float) 0);
        this.path.lineTo((float) (getWidth() / 2 + this.notchWidth / 2 + DimenKt.dp2px(10)), (float) (getHeight() / 2));
        this.path.lineTo((float) getWidth(), (float) (getHeight() / 2));
        this.path.lineTo((float) getWidth(), (float) 0);
        this.path.lineTo((float) 0, (float) 0);
        this.path.close();
        canvas.drawPath(this.path, this.fillPaint);
        // fillPaint rounds every vertex, including the view's own corners at x = 0 and x = width.
        // These strips are drawn without the path effect and cover that rounding, so the outer
        // edges stay square.
        canvas.drawRect(0.0f, 0.0f, (float) this.cornerRadius, (float) (getHeight() / 2), this.rectPaint);
        canvas.drawRect((float) (getWidth() - this.cornerRadius), 0.0f, (float) getWidth(), (float) (getHeight() / 2), this.rectPaint);
    }
}
