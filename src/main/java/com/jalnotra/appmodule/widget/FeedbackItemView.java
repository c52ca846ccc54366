/*
 * Builds its two lines in the constructor, time above text in a vertical column, so setData only
 * fills them in.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One message of the feedback conversation: its time, who said it, and the text. */
public class FeedbackItemView extends LinearLayout {
    private final TextView timeView;
    private final TextView contentView;

    public FeedbackItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        timeView = new TextView(context);
        contentView = new TextView(context);
        addView(timeView);
        addView(contentView);
    }

    public void setData(String createAt, String say, String content) {
        timeView.setText(createAt);
        // Speaker and text are joined by a colon; a null in either one prints as null.
        contentView.setText(say + ": " + content);
    }
}
