/*
 * A horizontal, centered LinearLayout whose background is an 18dp rounded shape that switches
 * between two colors read from attributes. Index 1 gives the normal color and index 0 the pressed
 * color, and each is 0 when absent.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.jalnotra.appmodule.R;

import org.welvalor.support.util.DensityUtils;

public class ConnectButton extends LinearLayout {

    private int normalColor;
    private int pressedColor;

    public ConnectButton(Context context) {
        this(context, null);
    }

    public ConnectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConnectButton);
        normalColor = a.getColor(1, 0);
        pressedColor = a.getColor(0, 0);
        a.recycle();

        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(normalColor);
        normalDrawable.setCornerRadius(DensityUtils.dp2px(context, 18));


        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setColor(pressedColor);
        pressedDrawable.setCornerRadius(DensityUtils.dp2px(context, 18));


        // The pressed entry is added first because StateListDrawable uses the first matching
        // state, and the empty state matches everything.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(new int[]{}, normalDrawable);
        // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
    }
}
