/*
 * Image view whose background is painted as an oval of a solid color instead of a rectangle. A
 * plain color background from layout XML is converted in the constructor, and setBackgroundColor
 * does the same at run time. Bitmap images are rescaled to a 24 dp square before display, while
 * other drawables pass through unchanged.
 */
package com.jalnotra.assistant.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import app.common.util.DimenKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CircleBackgroundImageView extends AppCompatImageView {
    public static final Companion companion = new Companion(null);

    /**
     * Default-argument bridge: bit 2 of mask drops the attribute set and bit 4 resets defStyleAttr
     * to 0. For example, mask 6 from the one-argument constructor yields (context, null, 0).
     */
    public CircleBackgroundImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private Drawable createCircleDrawable(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 1 is GradientDrawable.OVAL, which gives a circle on a square view.
        gradientDrawable.setShape(1);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    public void setBackgroundColor(int color) {
        Drawable createCircleDrawable = createCircleDrawable(color);
        // setBackground exists only from API 16; older releases use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            setBackground(createCircleDrawable);
        } else {
            setBackgroundDrawable(createCircleDrawable);
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        Log.d("CircleBackground", "setImageBitmap: ");
    }

    public void setImageDrawable(Drawable drawable) {
        Log.d("CircleBackground", "setImageDrawable: " + (drawable != null ? drawable.getClass().getName() : null));
        Drawable drawable2;
        Bitmap bitmap;
        if (drawable == null) {
            super.setImageDrawable(drawable);
        } else if (drawable instanceof BitmapDrawable) {
            drawable2 = drawable;
            // The bitmap is scaled to exactly 24 dp on each side with filtering and without
            // keeping aspect ratio, so a 48x32 px bitmap is stretched into a square.
            bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) drawable2).getBitmap(), DimenKt.dp2px(24), DimenKt.dp2px(24), true);
            super.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
        } else {
            super.setImageDrawable(drawable);
        }
    }

    public void setImageResource(int resId) {
        super.setImageResource(resId);
        Log.d("CircleBackground", "setImageResource: " + resId);
    }

    public CircleBackgroundImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Drawable background = getBackground();
        // Only a ColorDrawable is replaced; image or shape backgrounds from XML keep their form.
        // This runs after super, so the XML background has already been applied.
        if (background != null && (background instanceof ColorDrawable)) {
            if (Build.VERSION.SDK_INT >= 16) {
                setBackground(createCircleDrawable(((ColorDrawable) background).getColor()));
            } else {
                setBackgroundDrawable(createCircleDrawable(((ColorDrawable) background).getColor()));
            }
        }
    }

    public CircleBackgroundImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public CircleBackgroundImageView(Context context) {
        this(context, null, 0, 6, null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
