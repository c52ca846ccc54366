/*
 * Holds the column count passed to LayoutManagers.grid(int) and adds no behavior.
 */
package com.velsavan.adapter;

public final class GridLayoutSpec implements LayoutManagers.LayoutSpec {
    private final int spanCount;

    public GridLayoutSpec(int spanCount) {
        this.spanCount = spanCount;
    }
}
