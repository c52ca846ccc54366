/*
 * Builds a settings row in code as three TextViews: a title taking the remaining width, a grey
 * secondary text, and a grey arrow glyph. Padding, minimum height and background get defaults only
 * where the XML left them unset. The title comes from android:text, and setSecondaryText is the
 * only way to change the row afterwards.
 */
package com.velsavan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a settings list: its title (the android:text attribute) on the left, an optional
 * secondary text and an arrow on the right. The whole row is the click target.
 */
public class LineControllerView extends LinearLayout {
    private final TextView secondaryView;

    public LineControllerView(Context context) {
        this(context, null);
    }

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // Horizontal padding of 16dp is applied only when neither side was set; the vertical
        // padding is kept.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            int padding = Math.round(16 * density);
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        }
        // 48dp minimum height, e.g. 96px at density 2.
        setMinimumHeight(Math.round(48 * density));
        TypedValue background = new TypedValue();
        // Uses the theme's selectable background only when no background was set and the theme
        // resolves one.
        if (getBackground() == null && context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, background, true)) {
            setBackgroundResource(background.resourceId);
        }
        // Reads only android:text; index 0 matches the single attribute asked for.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView titleView = new TextView(context);
        titleView.setText(a.getText(0));
        // The TypedArray is recycled right after its one read.
        a.recycle();
        // Zero width with weight 1 makes the title fill the leftover space and pushes the other
        // two views to the right edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        secondaryView = new TextView(context);
        secondaryView.setTextColor(Color.GRAY);
        addView(secondaryView);
        TextView arrowView = new TextView(context);
        arrowView.setText("\u203A");
        arrowView.setTextColor(Color.GRAY);
        // 8dp on the left separates the arrow from the secondary text.
        arrowView.setPadding(Math.round(8 * density), 0, 0, 0);
        addView(arrowView);
    }

    public void setSecondaryText(CharSequence text) {
        secondaryView.setText(text);
    }
}
