/*
 * Draws a filled, elongated hexagon behind the TextView's text: a rectangle whose left and right
 * ends come to a point. A second hexagon, inset by 2dp and painted in the primary color, is drawn
 * over it, so a thin rim of the fill color shows around the edge. The TextView then draws its text
 * on top. Both Paint objects are set up once in the constructor and reused on every draw.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalnotra.appmodule.R;

import org.welvalor.support.util.DensityUtils;

public class PolyTextView extends TextView {

    Paint fillPaint = new Paint();
    Paint borderPaint = new Paint();

    public PolyTextView(Context context) {
        this(context, null);
    }

    public PolyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(getResources().getColor(R.color.poly_color));
        fillPaint.setAntiAlias(true);
        borderPaint.setColor(getResources().getColor(R.color.colorPrimary));
        borderPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The points reach 8dp in from each side. For example, a 100px by 40px view at density 1
        // gets top corners at x=8 and x=92, and tips at (0,20) and (100,20).
        int indent = DensityUtils.dp2px(getContext(), 8);
        Path badgePath = new Path();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        badgePath.moveTo(0, viewHeight / 2); //外圈
        badgePath.lineTo(indent, 0);
        badgePath.lineTo(viewWidth - indent, 0);
        badgePath.lineTo(viewWidth, viewHeight / 2);
        badgePath.lineTo(viewWidth - indent, viewHeight);
        badgePath.lineTo(indent, viewHeight);
        badgePath.lineTo(0, viewHeight / 2);
        canvas.drawPath(badgePath, fillPaint);
        Path borderPath = new Path();
        // Every vertex moves 2dp inward, so the outer fill stays visible as a border around the
        // inner shape.
        int borderWith = DensityUtils.dp2px(getContext(), 2);
        borderPath.moveTo( + borderWith, viewHeight / 2); //内圈
        borderPath.lineTo(indent + borderWith, + borderWith);
        borderPath.lineTo(viewWidth - indent - borderWith, + borderWith);
        borderPath.lineTo(viewWidth - borderWith, viewHeight / 2);
        borderPath.lineTo(viewWidth - indent - borderWith, viewHeight - borderWith);
        borderPath.lineTo(indent + borderWith, viewHeight - borderWith);
        borderPath.lineTo( + borderWith, viewHeight / 2);
        canvas.drawPath(borderPath, borderPaint);
        // This is called last so that the text is painted over both shapes.
        super.onDraw(canvas);
    }
}
