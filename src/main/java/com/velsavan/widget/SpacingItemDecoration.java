/*
 * Gives each item the same spacing on the left, right and bottom, plus top spacing on the first
 * item only. Adjacent items are then separated by exactly one spacing.
 */
package com.velsavan.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a margin of the given dp round every item of a vertical list (left, right and below each
 * item, and above the first), so the items stand apart as cards.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingItemDecoration(Context context, int spacingDp) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        spacing = Math.round(spacingDp * resources.getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only position 0 gets a top margin; the others rely on the bottom margin of the item
        // above, so the gap is not doubled.
        outRect.set(spacing, parent.getChildAdapterPosition(view) == 0 ? spacing : 0, spacing, spacing);
    }
}
