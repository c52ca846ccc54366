/*
 * RecyclerView subclass whose constructors and fling override only pass through to the superclass,
 * so it behaves like a plain RecyclerView.
 */
package org.welvalor.support.widget.recyclersub;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class UIRecyclerView extends RecyclerView {

    public UIRecyclerView(Context context) {
        super(context);
    }

    public UIRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UIRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Returns the superclass result unchanged, which tells whether a fling was started.
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(velocityX, velocityY);
    }
}
