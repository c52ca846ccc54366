/*
 * A LinearLayout that reads a flag height from its styleable and centres its children vertically.
 * Measuring and layout are left to LinearLayout, and the two overrides only delegate to it.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.jalnotra.appmodule.R;
import org.welvalor.support.util.DensityUtils;

public class GameTitleFlagsLayout extends LinearLayout {
    int flagCount = 0;
    private int flagHeight = 0;

    public GameTitleFlagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public GameTitleFlagsLayout(Context context) {
        this(context, null);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.
                obtainStyledAttributes(attrs, R.styleable.GameTitleFlagsLayout);
        // Index 0 gives the height in whole pixels through getDimensionPixelOffset. It defaults to
        // 66 dp converted for the current density.
        flagHeight = typedArray.getDimensionPixelOffset(0,
                DensityUtils.dip2px(context, 66f));
        typedArray.recycle();
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
