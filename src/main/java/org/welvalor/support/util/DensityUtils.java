/*
 * Static helpers that convert between dp and pixels with the display density, read screen and
 * status bar sizes from resources, and parse an integer attribute from raw attribute text; the two
 * dp aliases and getIntAttribute all go through dpToPx.
 */
package org.welvalor.support.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Converts between dp and pixels and reads the screen's size.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
        // 0.5 is 5.0, giving 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float pxToDp(Context context, int px) {
        // No rounding on the way back: 5 px at density 1.5 gives about 3.33 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks the platform dimension up by name and gives 0 when the platform has no such
        // resource.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** An integer attribute of the set (a dimension in dp is given in pixels), or the default. */
    public static int getIntAttribute(Context context, AttributeSet attrs, String namespace, String name, int defaultValue) {
        if (attrs == null) {
            return defaultValue;
        }
        String value = attrs.getAttributeValue(namespace, name);
        if (value == null) {
            return defaultValue;
        }
        // A reference is resolved to its text, so a dimension resource comes back as text such as
        // 16.0dip.
        int resId = attrs.getAttributeResourceValue(namespace, name, 0);
        if (resId != 0) {
            TypedValue typedValue = new TypedValue();
            context.getResources().getValue(resId, typedValue, true);
            CharSequence resolved = typedValue.coerceToString();
            if (resolved != null) {
                value = resolved.toString();
            }
        }
        // Trailing lowercase letters are stripped before parsing, so 16dp at density 2.0 gives 32;
        // text that isn't a number once stripped throws NumberFormatException.
        if (value.endsWith("dp") || value.endsWith("dip")) {
            return dpToPx(context, Float.parseFloat(value.replaceAll("[a-z]+$", "")));
        }
        // Other units are returned unscaled and truncated: 10px gives 10, 12sp gives 12, and
        // 12.7px gives 12.
        return (int) Float.parseFloat(value.replaceAll("[a-z]+$", ""));
    }
}
