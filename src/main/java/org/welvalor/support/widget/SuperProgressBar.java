/*
 * An ImageView showing a large-style CircularProgressDrawable whose animation runs only while the
 * view is attached to a window.
 */
package org.welvalor.support.widget;

import android.content.Context;
import android.support.v4.widget.CircularProgressDrawable;
import android.widget.ImageView;

/**
 * A spinning circular progress indicator in the given colours.
 */
public class SuperProgressBar extends ImageView {

    private final CircularProgressDrawable drawable;

    public SuperProgressBar(Context context) {
        super(context);
        drawable = new CircularProgressDrawable(context);
        drawable.setStyle(CircularProgressDrawable.LARGE);
        setImageDrawable(drawable);
    }

    public void setColorSchemeColors(int... colors) {
        // The colours are handed straight to the drawable, which cycles through them as it spins.
        drawable.setColorSchemeColors(colors);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        drawable.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before the detach keeps the animation from running on for a view that is no
        // longer shown.
        drawable.stop();
        super.onDetachedFromWindow();
    }
}
