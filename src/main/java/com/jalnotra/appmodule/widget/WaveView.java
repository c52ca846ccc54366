/*
 * Draws a wavy background: the constructor reads a start and an end colour, falling back to a
 * green and white. It installs a WaveDrawable that fills the canvas with the first colour and
 * paints pie-shaped arcs in the second. Every arc is sized as a fraction of the canvas width and
 * height, so the pattern scales with the view.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.jalnotra.appmodule.R;

public class WaveView extends View {
    private int startColor = Color.parseColor("#25c86a");
    private int endColor = Color.parseColor("#ffffff");

    /**
     * Attribute index 0 is the fill colour and index 1 is the wave colour.
     */
    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaveView);
        startColor = typedArray.getColor(0, Color.parseColor("#25c86a"));
        endColor = typedArray.getColor(1, Color.parseColor("#ffffff"));
        initView();
    }

    public WaveView(Context context) {
        this(context, null);
    }

    private void initView() {
        setBackgroundDrawable(new WaveDrawable(startColor, endColor));
    }

    /**
     * Draws a solid rectangle first and then the arcs over it, so the secondary colour shows as
     * bumps rising from the bottom edge.
     */
    public static class WaveDrawable extends Drawable {
        private Paint backgroundPaint;
        private Paint wavePaint;
        private int primaryColor;
        private int secondaryColor;
        private int alpha;

        public WaveDrawable(int primaryColor, int secondaryColor) {
            this.primaryColor = primaryColor;
            this.secondaryColor = secondaryColor;
            backgroundPaint = new Paint();
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setColor(primaryColor);

            wavePaint = new Paint();
            wavePaint.setAntiAlias(true);
            wavePaint.setColor(secondaryColor);
            wavePaint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(Canvas canvas) {
            drawBackground(canvas);
            drawWaves(canvas);
        }

        private void drawBackground(Canvas canvas) {
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), backgroundPaint);
        }

        /**
         * Each pie arc's centre lies at or below the bottom edge, so only its upper part is
         * visible. Layers are a quarter ellipse in each bottom corner at full height, half-height
         * bumps at 1/6 and 5/6 of the width, and three shallow 120° wedges between them.
         * Arithmetic on height is integer division, so height/3*2 rounds down.
         */
        private void drawWaves(Canvas canvas) {
            int width = canvas.getWidth();
            int height = canvas.getHeight();

            // The oval is centred at (0, height) with a vertical radius of height, so sweeping
            // 270° to 360° fills the bottom-left quarter up to the top edge.
            canvas.drawArc(new RectF(-width / 10, 0, width / 10, height * 2), 270, 90, true, wavePaint);
            canvas.drawArc(new RectF((int) (width * 0.1667f) - width / 8, height / 2, (int) (width * 0.1667f) + width / 8, height / 2 + height), 180, 180, true, wavePaint);

            // These ovals are centred at y = 4/3 height with a vertical radius of 2/3 height, so
            // the 210° to 330° wedge rises only to 2/3 of the height, leaving a bump a third of
            // the view tall. Their centres sit at 0.374, 0.52 and 0.651 of the width, and their
            // widths are 0.25, 0.18 and 0.25 of it.
            canvas.drawArc(new RectF((int) (width * 0.374f) - (int) (width * 0.25 / 2), height / 3 * 2, (int) (width * 0.374f) + (int) (width * 0.25 / 2), height / 3 * 6), 210, 120, true, wavePaint);
            canvas.drawArc(new RectF((int) (width * 0.52f) - (int) (width * 0.18 / 2), height / 3 * 2, (int) (width * 0.52f) + (int) (width * 0.18 / 2), height / 3 * 6), 210, 120, true, wavePaint);
            canvas.drawArc(new RectF((int) (width * 0.651f) - (int) (width * 0.25 / 2), height / 3 * 2, (int) (width * 0.651f) + (int) (width * 0.25 / 2), height / 3 * 6), 210, 120, true, wavePaint);

            // Mirrors the bottom-left quarter: centred at (width, height), sweeping 180° to 270°.
            canvas.drawArc(new RectF(width - width / 10, 0, width + width / 10, height * 2), 180, 90, true, wavePaint);
            canvas.drawArc(new RectF((int) (width * 0.8333f) - width / 8, height / 2, (int) (width * 0.8333f) + width / 8, height / 2 + height), 180, 180, true, wavePaint);
        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            // 0 is the value of PixelFormat.UNKNOWN.
            return 0;
        }
    }
}
