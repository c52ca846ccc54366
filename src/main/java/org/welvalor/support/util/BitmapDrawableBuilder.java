/*
 * Produces a two-state selector from one bitmap resource: the colour setters record tints, and
 * build makes two separately tinted drawables over the same bitmap and registers the selected one
 * first.
 */
package org.welvalor.support.util;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds a selector from one bitmap resource: tinted with the selected colour while selected,
 * with the normal colour otherwise.
 */
public class BitmapDrawableBuilder {

    private final Resources resources;
    private final int resId;
    private int selectedColor;
    private int normalColor;

    public BitmapDrawableBuilder(Resources resources, int resId) {
        this.resources = resources;
        this.resId = resId;
    }

    public BitmapDrawableBuilder selectedColor(int color) {
        selectedColor = color;
        return this;
    }

    public BitmapDrawableBuilder normalColor(int color) {
        normalColor = color;
        return this;
    }

    public Drawable build() {
        StateListDrawable selector = new StateListDrawable();
        // StateListDrawable picks the first entry whose states match, and the empty set matches
        // everything, so the selected entry must come before it.
        selector.addState(new int[]{android.R.attr.state_selected}, tinted(selectedColor));
        selector.addState(new int[]{}, tinted(normalColor));
        return selector;
    }

    private Drawable tinted(int color) {
        // The resource must be a bitmap drawable or the cast fails. A new BitmapDrawable per
        // colour keeps the two colour filters from overwriting one another.
        Drawable drawable = new BitmapDrawable(resources, ((BitmapDrawable) resources.getDrawable(resId)).getBitmap());
        // SRC_IN keeps the bitmap's alpha and replaces its colour; a colour left at its default 0
        // is transparent, so that state draws nothing.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
