/*
 * TextView that reinterprets its initial text, normally taken from the layout, as HTML once during
 * construction.
 */
package com.jalnotra.assistant.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HtmlTextView extends TextView {
    public HtmlTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        CharSequence text = getText();
        // Only the text present at construction is converted; strings passed to setText later are
        // shown as given.
        if (text != null) {
            setText(Html.fromHtml(text.toString()));
        }
    }

    public HtmlTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bits 2 and 4 replace attributeSet with null and defStyleAttr with 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public HtmlTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public HtmlTextView(Context context) {
        this(context, null, 0, 6, null);
    }
}
