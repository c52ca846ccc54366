/*
 * Draws a white count centred on a pill filled with the badge colour, sized from the text metrics
 * plus padding. The builder starts with 2dp padding on every side, number 0 and the number type.
 * The width is never less than the height, so a short count gives a circle.
 */
package c.a.a;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * A badge drawable: a count in white on a coloured pill (a circle for one digit), built with
 * {@link Builder}: {@code type(TYPE_NUMBER)}, {@code number(n)}, {@code badgeColor(color)},
 * {@code padding(left, top, right, bottom, center)} round the text, then {@code build()}.
 * Outside code that no registry serves, written from its caller (HomeFragment's badge).
 */
public class BadgeDrawable extends Drawable {
    public static final int TYPE_NUMBER = 1;

    private final int number;
    private final int badgeColor;
    private final float paddingLeft, paddingTop, paddingRight, paddingBottom;
    /**
     * One paint serves both layers: draw sets colour and alpha for each layer on every call, while
     * the text size and alignment set once stay.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private int alpha = 255;

    /** The badge builder. */
    public static class Builder {
        private int type = TYPE_NUMBER;
        private int number;
        private int badgeColor = 0xFFCC3333;
        private float paddingLeft, paddingTop, paddingRight, paddingBottom;

        public Builder() {
            // Both dp and sp here use the system display metrics, so sizes follow device density
            // but not a context's own configuration.
            float padding = dp(2);
            paddingLeft = paddingTop = paddingRight = paddingBottom = padding;
        }

        /** The badge type; only {@link #TYPE_NUMBER} is drawn. */
        public Builder type(int type) {
            this.type = type;
            return this;
        }

        /** The number shown. */
        public Builder number(int number) {
            this.number = number;
            return this;
        }

        /** The badge colour. */
        public Builder badgeColor(int color) {
            this.badgeColor = color;
            return this;
        }

        /** The padding round the text; the center padding (between two texts) is not used by a number. */
        public Builder padding(float left, float top, float right, float bottom, float center) {
            paddingLeft = left;
            paddingTop = top;
            paddingRight = right;
            paddingBottom = bottom;
            return this;
        }

        /** Builds the drawable. */
        public BadgeDrawable build() {
            return new BadgeDrawable(this);
        }
    }

    private BadgeDrawable(Builder builder) {
        number = builder.number;
        badgeColor = builder.badgeColor;
        paddingLeft = builder.paddingLeft;
        paddingTop = builder.paddingTop;
        paddingRight = builder.paddingRight;
        paddingBottom = builder.paddingBottom;
        // Any other type leaves the text empty, so the badge size then comes from padding alone.
        text = builder.type == TYPE_NUMBER ? String.valueOf(number) : "";
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, Resources.getSystem().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public int getIntrinsicHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Example: ascent -10, descent 3 and 2-pixel padding give 13 + 4 = 17.
        return Math.round(metrics.descent - metrics.ascent + paddingTop + paddingBottom);
    }

    @Override
    public int getIntrinsicWidth() {
        int width = Math.round(paint.measureText(text) + paddingLeft + paddingRight);
        // Example: text 6 wide with 2 + 2 padding gives 10, raised to the height 17, so the badge
        // is round; text 30 wide gives 34, a pill.
        return Math.max(width, getIntrinsicHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        RectF rect = new RectF(bounds);
        float radius = rect.height() / 2;
        paint.setColor(badgeColor);
        // Example: an opaque badge colour at setAlpha(128) gives 255 * 128 / 255 = 128.
        paint.setAlpha(Color.alpha(badgeColor) * alpha / 255);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setAlpha(alpha);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Subtracting the midpoint of ascent and descent centres the glyphs: with ascent -10 and
        // descent 3, the baseline sits 3.5 below centerY.
        float baseline = rect.centerY() - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, rect.centerX(), baseline, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Only stored; it takes effect the next time draw runs.
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the rounded ends leave transparent corners in the bounds.
        return PixelFormat.TRANSLUCENT;
    }
}
