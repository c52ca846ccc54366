/*
 * Holds the column count and orientation passed to LayoutManagers.staggeredGrid; it adds no
 * behavior.
 */
package com.velsavan.adapter;

public final class StaggeredGridSpec implements LayoutManagers.LayoutSpec {
    private final int spanCount;
    private final int orientation;

    public StaggeredGridSpec(int spanCount, int orientation) {
        this.spanCount = spanCount;
        this.orientation = orientation;
    }
}
