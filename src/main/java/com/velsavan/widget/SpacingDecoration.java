/*
 * Adds spacing before every item except the first through getItemOffsets, which the RecyclerView
 * calls for each child. The spacing goes on the left in a horizontal LinearLayoutManager and on
 * top in any other layout.
 */
package com.velsavan.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a gap of the given dp between neighbouring items of a list, along the list's direction
 * (to the left of each item after the first in a horizontal list, above it in a vertical one).
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingDecoration(Context context, int spacingDp) {
        // A null context falls back to the system resources for the density.
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        // For example 8dp at density 2.5 gives 20px.
        spacing = Math.round(spacingDp * resources.getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 has no gap, and neither does NO_POSITION (-1), the value returned for a view
        // with no adapter position.
        if (parent.getChildAdapterPosition(view) <= 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so a horizontal grid also gets its gap on
        // the left.
        boolean horizontal = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.left = spacing;
        } else {
            outRect.top = spacing;
        }
    }
}
