/*
 * Shows the running count as its text and hides itself at zero or below. The four other setters
 * forward to setCount.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/** Badge with the number of running downloads; hidden while none runs. */
public class DownloadCountView extends TextView {
    public DownloadCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only running matters: 3 shows 3, while 0 or a negative count sets GONE and frees the badge's
     * space.
     */
    public void setCount(int running, int total) {
        setText(String.valueOf(running));
        setVisibility(running > 0 ? View.VISIBLE : View.GONE);
    }

    public void update(int running, int total) {
        setCount(running, total);
    }

    public void updateCount(int running, int total) {
        setCount(running, total);
    }

    public void setStatus(int running, int total) {
        setCount(running, total);
    }

    public void setDownloadCount(int running, int total) {
        setCount(running, total);
    }
}
