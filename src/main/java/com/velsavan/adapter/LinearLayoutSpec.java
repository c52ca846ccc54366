/*
 * Holds the orientation and reverse-layout flag passed to LayoutManagers.linear(int, boolean); it
 * adds no behavior.
 */
package com.velsavan.adapter;

public final class LinearLayoutSpec implements LayoutManagers.LayoutSpec {
    private final int spanCount;
    private final boolean reverseLayout;

    public LinearLayoutSpec(int orientation, boolean reverseLayout) {
        this.spanCount = orientation;
        this.reverseLayout = reverseLayout;
    }
}
