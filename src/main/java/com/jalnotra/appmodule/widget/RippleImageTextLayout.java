/*
 * Builds, in code, a vertical, centered stack: a MaterialIconView on a round background above a
 * single-line label. Both are configured from styled attributes, with defaults for missing ones.
 * The two views are created first but added to the layout only after every attribute has been read
 * and applied, icon first, then label.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.jalnotra.appmodule.R;

import org.welvalor.support.util.DensityUtils;
import org.welvalor.support.widget.MaterialIconView;
import org.welvalor.support.widget.RippleLinearLayout;

public class RippleImageTextLayout extends RippleLinearLayout implements org.welvalor.support.widget.DpConverter {

    private MaterialIconView icon;
    private TextView label;

    public RippleImageTextLayout(Context context) {
        this(context, null);
    }

    public RippleImageTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);

        this.createViews();

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RippleImageTextLayout);
        // Defaults when an attribute is absent: white icon background, no icon character (-1), a
        // 45dp icon, 4dp icon padding and 11sp text.
        int iconBgColor = typedArray.getColor(4, Color.WHITE);
        int iconChar = typedArray.getInt(3, -1);
        int iconSize = typedArray.getDimensionPixelSize(5, dpToPx(45));
        int iconPadding = typedArray.getDimensionPixelOffset(6, dpToPx(4));

        // The default of 11 is in sp and converted to px, matching the px value read from the
        // attribute; setTextSize below treats the value as px.
        int textSize = (int) typedArray.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        String text = typedArray.getString(2);
        int textColor = typedArray.getColor(1, Color.parseColor("#7e7e7e"));

        typedArray.recycle();
        if (iconChar != -1) {
            icon.setIcon(iconChar);
        }
        icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        icon.setColor(Color.WHITE);
        icon.setIcon(iconChar);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(iconBgColor);
        // A corner radius of half the icon size makes the square background a circle. For example,
        // 45dp at density 2 is 90px, giving a 45px radius.
        drawable.setCornerRadius(iconSize / 2);
        if (Build.VERSION.SDK_INT >= 16) {
            icon.setBackground(drawable);
        } else
            icon.setBackgroundDrawable(drawable);
        // The icon is fixed to iconSize square, so its padding shrinks the glyph area instead of
        // enlarging the view.
        LayoutParams layoutParams = new LayoutParams(iconSize, iconSize);
        addView(icon, layoutParams);

        label.setTextColor(textColor);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        // Horizontal padding is 6dp, and the 4dp top padding separates the label from the icon.
        label.setPadding(dpToPx(6), dpToPx(4), dpToPx(6), 0);
        label.setSingleLine();
        // Full width plus centered gravity centers the single-line label across the whole layout.
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void createViews() {
        icon = new MaterialIconView(getContext());
        label = new TextView(getContext());
    }

    /**
     * Converts dp to pixels with DensityUtils. applyAttributes uses it for the default icon size,
     * the icon padding and the label padding.
     */
    @Override
    public int dpToPx(float px) {
        return DensityUtils.dp2px(getContext(), px);
    }
}
