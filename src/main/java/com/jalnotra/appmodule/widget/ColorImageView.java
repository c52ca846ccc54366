/*
 * An ImageView that recolors a drawable resource. Attributes supply the resource, the color the
 * image is drawn in, and an optional tint that is applied during construction. setColor decodes
 * the resource, maps the source color onto the target with a ColorMatrix, and shows the result as
 * a new bitmap. setImageRes and setImageColor only store values, so setColor must be called
 * afterwards for them to take effect.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalnotra.appmodule.R;

public class ColorImageView extends ImageView {
    private int imageResId;
    private int imageColor;
    private int tintColor;

    public ColorImageView(Context context) {
        this(context, null);
    }

    public ColorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageResId = 0;
        imageColor = 0;
        tintColor = 0;

        // Styleable indexes 0, 1 and 2 are read as the resource id, the source color and the tint.
        // A missing attribute yields 0, which later disables recoloring.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ColorImageView);
        imageResId = array.getResourceId(0, 0);
        imageColor = array.getColor(1, 0);
        tintColor = array.getColor(2, 0);
        array.recycle();

        if (tintColor != 0) {
            setColor(tintColor);
        }
    }

    public void setImageRes(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setImageColor(int imageColor) {
        this.imageColor = imageColor;
    }

    public int getSrcColor() {
        return imageColor;
    }

    /**
     * Each channel is multiplied by target over source. With a source red of 200 and a target red
     * of 100, red is scaled by 0.5. A source channel of zero is set to the target value instead.
     */
    public void setColor(int color) {
        // Nothing happens unless both the source color and the resource are non-zero, so with
        // either one unset the current image stays.
        if (imageColor != 0 && imageResId != 0) {
            int r = Color.red(imageColor);
            int g = Color.green(imageColor);
            int b = Color.blue(imageColor);
            int a = Color.alpha(imageColor);

            // Each row of the 4×5 matrix computes one output channel as scale times the input
            // channel plus offset. For alpha, a source of 255 and a target of 128 give a scale of
            // about 0.5, so an opaque pixel becomes about 128 and a half-transparent one about 64.
            float[] cmatrix = new float[]{
                    scale(Color.red(color), r), 0, 0, 0, offset(Color.red(color), r),
                    0, scale(Color.green(color), g), 0, 0, offset(Color.green(color), g),
                    0, 0, scale(Color.blue(color), b), 0, offset(Color.blue(color), b),
                    0, 0, 0, scale(Color.alpha(color), a), offset(Color.alpha(color), a)
            };

            // The resource is decoded again on every call, and the output bitmap matches its size
            // and config.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageResId);
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            ColorMatrix matrix = new ColorMatrix(cmatrix);
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));

            canvas.drawBitmap(bitmap, new Matrix(), paint);
            setImageBitmap(output);
        }
    }

    private static float scale(int target, int source) {
        return source == 0 ? 0f : (float) target / source;
    }

    private static float offset(int target, int source) {
        return source == 0 ? target : 0f;
    }
}
