/*
 * Text view drawn on a six-sided badge with pointed ends. The outline is filled with poly_color,
 * and the same shape, inset inside it, is filled with colorPrimary. This leaves a rim about
 * innerInset wide around the text, which is drawn last on top.
 */
package com.jalnotra.assistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalnotra.assistant.R;

import app.common.util.DimenKt;

public class PolyTextView extends AppCompatTextView {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG; both paints keep the default FILL style.
     */
    private Paint polyPaint = new Paint(1);
    private Paint primaryPaint = new Paint(1);
    private Path outerPath = new Path();
    private Path innerPath = new Path();
    /**
     * outerInset is the horizontal depth of each pointed end, measured from the tip to where the
     * top and bottom edges begin.
     */
    private int outerInset = DimenKt.dp2px(8);
    private int innerInset = DimenKt.dp2px(2);

    public PolyTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.polyPaint.setColor(getResources().getColor(R.color.poly_color));
        this.primaryPaint.setColor(getResources().getColor(R.color.colorPrimary));
    }

    public PolyTextView(Context context) {
        this(context, null);
    }

    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // rebuild the outlines for the current size
        this.outerPath.reset();
        // Points run left tip, top edge, right tip, bottom edge. For a 200x40 px view with an
        // outerInset of 16 px, they are (0,20), (16,0), (184,0), (200,20), (184,40), (16,40).
        this.outerPath.moveTo((float) 0, (float) (height / 2));
        this.outerPath.lineTo((float) this.outerInset, (float) 0);
        this.outerPath.lineTo((float) (width - this.outerInset), (float) 0);
        this.outerPath.lineTo((float) width, (float) (height / 2));
        this.outerPath.lineTo((float) (width - this.outerInset), (float) height);
        this.outerPath.lineTo((float) this.outerInset, (float) height);
        this.outerPath.lineTo((float) 0, (float) (height / 2));
        canvas.drawPath(this.outerPath, this.polyPaint);
        this.innerPath.reset();
        // Every vertex moves inward by innerInset. With innerInset 4 px and the same numbers, the
        // left tip is (4,20) and the top-left corner is (20,4).
        this.innerPath.moveTo((float) this.innerInset, (float) (height / 2));
        this.innerPath.lineTo((float) (this.outerInset + this.innerInset), (float) this.innerInset);
        this.innerPath.lineTo((float) ((width - this.outerInset) - this.innerInset), (float) this.innerInset);
        this.innerPath.lineTo((float) (width - this.innerInset), (float) (height / 2));
        this.innerPath.lineTo((float) ((width - this.outerInset) - this.innerInset), (float) (height - this.innerInset));
        this.innerPath.lineTo((float) (this.outerInset + this.innerInset), (float) (height - this.innerInset));
        this.innerPath.lineTo((float) this.innerInset, (float) (height / 2));
        canvas.drawPath(this.innerPath, this.primaryPaint);
        // This is called after both paths, so the text is painted over the badge.
        super.onDraw(canvas);
    }
}
