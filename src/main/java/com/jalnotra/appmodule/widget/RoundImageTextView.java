/*
 * Builds, in code, a vertical stack of an ImageView icon above a single-line grey title, sized and
 * spaced from styled attributes with dp defaults. The icon gets a colored background, oval or
 * rounded according to cornerRadius, only when both an icon resource and a background color are
 * given. setContent can later replace the title, color and image from resources, using the same
 * shape rule. Touch events are passed to the parent class only while the view is clickable.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotra.appmodule.R;

import org.welvalor.support.util.DensityUtils;
import org.welvalor.support.widget.RippleLinearLayout;

public class RoundImageTextView extends RippleLinearLayout {

    private TextView titleView;
    private ImageView iconView;

    /**
     * Kept as a field because setContent reuses it to choose the shape. A value of 2dp or less
     * gives an oval.
     */
    private int cornerRadius = 0; //图标圆角

    public RoundImageTextView(Context context) {
        this(context, null);
    }

    public RoundImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RoundImageTextView);
        String mText = typedArray.getString(2);
        int backgroundColor = typedArray.getColor(0, 0);
        int icon = typedArray.getResourceId(1, 0);
        // Dimensions 3 and 4 are read in pixels. Below, an icon padding of 0 becomes 12dp, and an
        // icon size of 10px or less becomes 45dp.
        int iconSize = (int) typedArray.getDimension(3, 0);
        int iconPadding = (int) typedArray.getDimension(4, 0);
        cornerRadius = typedArray.getDimensionPixelOffset(5, 0);
        // Read as a plain integer and passed to setTextSize, which treats it as sp. The default is
        // 13.
        int textSize = typedArray.getInteger(6, 13);
        typedArray.recycle();

        iconPadding = iconPadding == 0 ? dpToPx(12) : iconPadding;
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        iconView = new ImageView(getContext());

        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // Top and bottom padding from XML are kept, but a value of 0 is replaced with 16dp on top
        // or 18dp at the bottom. Left and right padding are set to 0.
        setPadding(0, (paddingTop == 0 ? dpToPx(16) : paddingTop), 0, (paddingBottom == 0 ? dpToPx(18) : paddingBottom));

        iconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        iconSize = iconSize  <= 10 ? dpToPx(45) : iconSize;
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        addView(iconView, iconParams);

        titleView = new TextView(getContext());
        titleView.setSingleLine();
        titleView.setTextColor(Color.rgb(153, 153, 153));
        titleView.setTextSize(textSize);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dpToPx(8);
        addView(titleView, textParams);

        if (!TextUtils.isEmpty(mText)) {
            titleView.setText(mText);
        }

        // If either value is missing, the icon stays empty, because the image resource is not set
        // either.
        if (icon != 0 && backgroundColor != 0) {
            GradientDrawable background = new GradientDrawable();
            // A radius up to 2dp, including the default 0, gives a full oval. Anything larger
            // gives a rounded rectangle with that radius.
            if (cornerRadius <= dpToPx(2)) {
                background.setShape(GradientDrawable.OVAL);
            } else {
                background.setCornerRadius(cornerRadius);
            }
            background.setColor(backgroundColor);
            iconView.setBackgroundDrawable(background);
            iconView.setImageResource(icon);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-clickable instance returns true for every event, so touches stop here and do not
        // reach views behind it.
        if (isClickable())
            return super.onTouchEvent(event);
        return true;
    }

    public void setContent(int messagecount, int color, int resId) {
        // Any zero argument ends the call with nothing changed. color is a color resource id that
        // is resolved below, and messagecount is passed as the image resource.
        if(resId == 0 || messagecount == 0 || color == 0)
            return;
        String mText = getResources().getString(resId);
        int mColor = getResources().getColor(color);
        if (!TextUtils.isEmpty(mText)) {
            titleView.setText(mText);
        }
        // If the color resource resolves to 0, the background and image stay unchanged, even
        // though the title may already have been replaced.
        if (messagecount != 0 && mColor != 0) {
            Drawable drawable = iconView.getBackground();
            GradientDrawable background;
            // The icon's existing GradientDrawable is reused if it has one, so its shape and color
            // change in place. Otherwise a new one is created.
            if (drawable == null || !(drawable instanceof GradientDrawable)) {
                background = new GradientDrawable();
            } else {
                background = (GradientDrawable) drawable;
            }
            if (cornerRadius <= dpToPx(2)) {
                background.setShape(GradientDrawable.OVAL);
            } else {
                background.setCornerRadius(cornerRadius);
            }
            background.setColor(mColor);
            iconView.setBackgroundDrawable(background);
            iconView.setImageResource(messagecount);
        }
    }

    private int dpToPx(int value) {
        return DensityUtils.dp2px(getContext(), value);
    }
}
