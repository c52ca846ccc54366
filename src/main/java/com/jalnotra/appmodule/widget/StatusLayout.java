/*
 * setStatus is the only switch: 0 makes the cover VISIBLE and anything else makes it GONE, so the
 * page beneath lays out without it.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Loading cover of a page: status 0 shows it while the page loads, any other status hides it. */
public class StatusLayout extends FrameLayout {
    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(int status) {
        setVisibility(status == 0 ? View.VISIBLE : View.GONE);
    }
}
