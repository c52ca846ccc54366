/*
 * An ImageView that can have an oval background filled with a color from a styled attribute. No
 * background is added when that attribute is missing or set to opaque white.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalnotra.appmodule.R;

public class RoundBannerImageView extends ImageView {


    private int borderColor = Color.WHITE;

    public RoundBannerImageView(Context context) {
        super(context);
    }

    public RoundBannerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundBannerImageView);
        borderColor = typedArray.getColor(0, Color.parseColor("#ffffffff"));
        typedArray.recycle();
        applyBackground();
    }

    private void applyBackground() {
        // Opaque white is the attribute's default, so it doubles as the "no background" value. The
        // one-argument constructor skips this step entirely.
        if(borderColor != Color.parseColor("#ffffffff")){
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setColor(borderColor);
            setBackgroundDrawable(gradientDrawable);
        }
    }
}
