/*
 * A TextView with its own checked flag, which it adds to its drawable state as state_checked so
 * that state-list backgrounds and colors can show it. setChecked refreshes the drawable state only
 * when the flag actually changes, and toggle flips the flag through setChecked.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

public class BannerCheckBox extends TextView implements Checkable {

    private boolean checked = false;
    int[] checkedState = new int[]{android.R.attr.state_checked};

    public BannerCheckBox(Context context) {
        this(context, null);
    }

    public BannerCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // The extra slot leaves room for state_checked, which mergeDrawableStates copies into the
        // array.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, checkedState);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
