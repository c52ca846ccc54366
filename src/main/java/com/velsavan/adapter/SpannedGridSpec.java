/*
 * Holds the span count, orientation and reverse flag of a grid layout as an immutable LayoutSpec
 * value; the constructor copies each argument into its final field.
 */
package com.velsavan.adapter;

/**
 * Created by LayoutManagers.grid(int, int, boolean); the values are stored as given, unvalidated.
 */
public final class SpannedGridSpec implements LayoutManagers.LayoutSpec {
    private final int spanCount;
    private final int orientation;
    private final boolean reverseLayout;

    public SpannedGridSpec(int spanCount, int orientation, boolean reverseLayout) {
        this.spanCount = spanCount;
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }
}
