/*
 * Collapses the text to four lines with a trailing ellipsis and toggles between that and unlimited
 * lines on each click. The view is its own click listener, so calling setOnClickListener on it
 * replaces the toggle.
 */
package com.velsavan.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shows the first few lines of its text, ending with an ellipsis, and shows all of
 * it after a tap; another tap folds it again.
 */
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 4;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ellipsis shows only when the text runs past the line limit.
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        expanded = !expanded;
        // Integer.MAX_VALUE lifts the limit, so the whole text is shown.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
