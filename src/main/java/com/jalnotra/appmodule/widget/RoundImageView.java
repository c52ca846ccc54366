/*
 * Gives an image view a filled oval background: the constructor reads one colour (attribute index
 * 0 of the RoundImageTextView styleable, transparent when unset), paints an oval GradientDrawable
 * with it and installs that as the background, so any image drawn by the view sits over a coloured
 * circle or ellipse.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalnotra.appmodule.R;

public class RoundImageView extends ImageView {
    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoundImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        // Index 0 follows the attribute order of the RoundImageTextView styleable; a null
        // attribute set leaves the transparent default.
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.RoundImageTextView);
        int backColor = typedArray.getColor(0, Color.TRANSPARENT);
        typedArray.recycle();

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(backColor);

        // setBackground exists only from API 16 (Jelly Bean), so older platforms fall back to the
        // deprecated setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(gradientDrawable);
        } else {
            setBackgroundDrawable(gradientDrawable);
        }
    }
}
