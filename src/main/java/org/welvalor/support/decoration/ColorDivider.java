/*
 * Draws a solid divider of one colour below every list row: the constructor turns the dp height
 * into pixels once, getItemOffsets reserves that many pixels under each row, and onDraw fills
 * exactly that reserved strip for each attached child.
 */
package org.welvalor.support.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of one colour under every row of a vertical list, the given number of dp high.
 */
public class ColorDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public ColorDivider(Context context, int color, int heightDp) {
        paint.setColor(color);
        // Rounds to the nearest pixel and never goes below 1, so 0.5 dp at density 1.0 gives 1,
        // and 0 dp also gives 1.
        height = Math.max(1, (int) (heightDp * context.getResources().getDisplayMetrics().density + 0.5f));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The gap is reserved under the last row too.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Spans the list's width inside its horizontal padding, from the row's bottom edge
            // down through the gap that getItemOffsets left.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
        }
    }
}
