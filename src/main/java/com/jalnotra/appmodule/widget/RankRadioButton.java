/*
 * A radio button whose look is built in code from two styled attributes: a checked color and an
 * optional icon. When checked, it shows white text and a white icon on a rounded fill of that
 * color. Otherwise it shows text and icon in that color on a white rounded box outlined in the
 * same color. With an icon, the left padding is computed so that the icon and text sit near the
 * middle of one third of the screen width less 60dp. Without an icon, the content is centered.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

import com.jalnotra.appmodule.R;

import org.welvalor.support.util.DensityUtils;

public class RankRadioButton extends RadioButton {

    private int checkedColor;
    private int iconResId;

    public RankRadioButton(Context context) {
        this(context, null);
    }

    public RankRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RankRadioButton);
        // A missing color attribute gives 0, which is fully transparent. That value then drives
        // the text, fill, stroke and icon tint alike.
        checkedColor = typedArray.getColor(0, 0);
        iconResId = typedArray.getResourceId(1, 0);
        typedArray.recycle();
        int[] colors = new int[]{Color.WHITE, checkedColor};
        // The checked state comes first because a ColorStateList uses the first entry that
        // matches, and the empty set matches every state.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        };
        setTextColor(new ColorStateList(states, colors)); //setTextColor
        StateListDrawable backDrawable = new StateListDrawable();
        GradientDrawable checkedDrawable = new GradientDrawable();
        checkedDrawable.setColor(checkedColor);
        checkedDrawable.setCornerRadius(DensityUtils.dp2px(context, 2));
        backDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable); //checked drawable
        GradientDrawable unCheckedDrawable = new GradientDrawable();
        unCheckedDrawable.setColor(Color.WHITE);
        unCheckedDrawable.setCornerRadius(DensityUtils.dp2px(context, 2));
        // The outline is 1 pixel wide, not 1dp.
        unCheckedDrawable.setStroke((int) 1, checkedColor);
        backDrawable.addState(new int[]{}, unCheckedDrawable); //默认状态，可能是未选中，或其他。。。
        if (Build.VERSION.SDK_INT >= 16) {
            setBackground(backDrawable);
        } else
            setBackgroundDrawable(backDrawable);

        if (iconResId != 0) {
            Drawable drawable = createIconDrawable(iconResId);
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            Rect bounds = new Rect();
            // Reads the label as a plain String, so styled text is measured without its spans.
            String text = getText().toString();
            TextPaint paint = getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            // This is the text width plus 18dp, the same size the icon is scaled to in
            // createIconDrawable.
            int width = bounds.width() + DensityUtils.dp2px(context, 18);
            // Example: a 1080px screen at density 3 gives (1080 - 180) / 3 = 300px per slot. With
            // text 120px wide, width is 174, so padding is (300 - 174) / 2 = 63px.
            int padding = (int) (((DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 60)) / 3 - width) / 2f);
            setPadding(padding, 0, 0, 0);
        } else {
            setGravity(Gravity.CENTER);
        }
    }

    //tint icon
    private Drawable createIconDrawable(int iconResId) {
        // Uses the same checked and unchecked colors as the text, so the icon follows the checked
        // state. The drawable is scaled to 18dp square before wrapping, so the tint applies to the
        // scaled copy.
        int[] colors = new int[]{Color.WHITE, checkedColor};
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        Drawable drawable = getResources().getDrawable(iconResId);
        drawable = scaleDrawable(drawable, DensityUtils.dp2px(getContext(), 18), DensityUtils.dp2px(getContext(), 18));
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(drawable, colorStateList);
        return drawable;
    }

    private Drawable scaleDrawable(Drawable drawable, int width, int height) {
        // Only bitmap drawables are resized. Any other drawable is returned as it is and keeps its
        // intrinsic size once set with intrinsic bounds.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            Matrix matrix = new Matrix();
            float scaleWidth = ((float) width / w);
            float scaleHeight = ((float) height / h);
            matrix.postScale(scaleWidth, scaleHeight);
            // The last argument turns on filtering, which smooths the rescaled pixels.
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
            return new BitmapDrawable(getResources(), newBitmap);
        }
        return drawable;
    }
}
