package com.velsavan.adapter;

public abstract class FeedbackItem {
    /**
     * Must be a layout resource id, because the adapter inflates this value as the view type.
     */
    public abstract int getViewType();

    /**
     * If you are using {@code GridLayoutManager} and want On this item,
     * span over multiple views
     */
    public int getSpanSize(int spanCount) {
        // Defaults to the whole row, e.g. 3 of 3 columns.
        return spanCount;
    }
}
