/*
 * Clips an ImageView to its full bounds with rounded corners, using an outline provider and
 * outline clipping.
 */
package com.velsavan.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture is clipped to a rectangle with rounded corners (used for icons).
 */
public class RoundedImageView extends AppCompatImageView {
    private static final int CORNER_RADIUS_DP = 8;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is turned into pixels once, e.g. 8dp at density 3 is 24px.
        final float radius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The rectangle is read from the view's size at the time the outline is asked for,
                // so it follows resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Turns on clipping so the image itself, not only its shadow, gets the rounded corners.
        setClipToOutline(true);
    }
}
