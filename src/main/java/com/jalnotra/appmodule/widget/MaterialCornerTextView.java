/*
 * A LinearLayout subclass whose constructors only pass the context and attributes to LinearLayout,
 * adding no children, attributes or drawing of its own.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaterialCornerTextView extends LinearLayout {
    public MaterialCornerTextView(Context context) {
        this(context, null);
    }

    public MaterialCornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    private void initView() {
    }
}
