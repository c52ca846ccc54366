/*
 * Extends the download button with two booking states. The parent restyles only codes 0..7 and
 * leaves 8 and 9 alone, so this override first lets the parent record the status and then applies
 * the booking label and a fill colour for STATUS_RESERVE and STATUS_RESERVED.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class GameBookDownloadView extends GameDownloadView {

    public GameBookDownloadView(Context context) {
        this(context, null);
    }

    public GameBookDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setStatus(int status) {
        super.setStatus(status);
        if (status == STATUS_RESERVE) {
            setText("预约");
            setBackColor(Color.parseColor("#f95c61"));
        } else if (status == STATUS_RESERVED) {
            setText("已预约");
            setBackColor(Color.parseColor("#cbcbcb"));
        }
    }

    /**
     * Changes only the fill of the parent's rounded background and keeps its corner radius.
     */
    protected void setBackColor(int color) {
        if (backgroundDrawable != null) {
            backgroundDrawable.setColor(color);
        }
    }
}
