/*
 * A LinearLayout that makes itself clickable and puts a ripple in its foreground, so the press
 * feedback draws over both its children and its background.
 */
package org.welvalor.support.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that shows a grey ripple over its background when pressed.
 */
public class RippleLinearLayout extends LinearLayout {

    public RippleLinearLayout(Context context) {
        this(context, null);
    }

    public RippleLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only a clickable view enters the pressed state that sets off the ripple.
        setClickable(true);
        // The colour is black at alpha 0x33 of 0xFF, about 20%. With no content layer the
        // background stays visible, and the white mask only bounds the ripple to the view without
        // its colour being drawn.
        setForeground(new RippleDrawable(ColorStateList.valueOf(0x33000000), null, new ColorDrawable(Color.WHITE)));
    }
}
