/*
 * A RecyclerView decoration that reserves room for grid lines in getItemOffsets and paints them in
 * onDraw. Both steps ask isLastColumn, which asks spanCount, so the gap left beside a cell and the
 * line drawn into it always agree. The drawables' intrinsic width and height set the line
 * thickness.
 */
package com.jalnotra.assistant.ui.my;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Draws grid lines between the cells of a GridLayoutManager: the horizontal drawable below each
 * cell and the vertical drawable to its right, leaving out the last column's right edge.
 */
public final class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable horizontal;
    private final Drawable vertical;

    public GridDividerDecoration(Drawable horizontal, Drawable vertical) {
        Intrinsics.checkParameterIsNotNull(horizontal, "horizontal");
        Intrinsics.checkParameterIsNotNull(vertical, "vertical");
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    /**
     * A layout manager that is not a GridLayoutManager, or none, counts as one column, so every
     * cell is then last in its row and gets no vertical line.
     */
    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    private boolean isLastColumn(RecyclerView parent, View child) {
        // Works only from the adapter position and ignores span sizes: with 3 spans, positions 2,
        // 5 and 8 give (p + 1) % 3 == 0. A position of -1 gives 0, which also counts as last.
        return (parent.getChildAdapterPosition(child) + 1) % spanCount(parent) == 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right gap depends on the column; every cell, the last row included, gets a
        // bottom gap.
        outRect.set(0, 0, isLastColumn(parent, view) ? 0 : vertical.getIntrinsicWidth(), horizontal.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getBottom() + params.bottomMargin;
            // The horizontal line runs on past the cell's right edge by the vertical line's width,
            // filling the corner where the two lines cross.
            horizontal.setBounds(child.getLeft(), bottom, child.getRight() + vertical.getIntrinsicWidth(), bottom + horizontal.getIntrinsicHeight());
            horizontal.draw(c);
            if (!isLastColumn(parent, child)) {
                int right = child.getRight() + params.rightMargin;
                vertical.setBounds(right, child.getTop(), right + vertical.getIntrinsicWidth(), bottom);
                vertical.draw(c);
            }
        }
    }
}
