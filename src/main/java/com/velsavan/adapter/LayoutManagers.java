package com.velsavan.adapter;

import androidx.annotation.Keep;

@Keep
public final class LayoutManagers {

    /**
     * Protected rather than private, so subclasses can still be declared.
     */
    protected LayoutManagers() {
    }

    /**
     * 线性列表
     */
    public static LayoutSpec linear() {
        return LinearLayoutDefault.INSTANCE;
    }

    /**
     * 水平列表
     */
    public static LayoutSpec horizontal() {
        return HorizontalLayoutDefault.INSTANCE;
    }

    /**
     * 格子布局
     *
     * @param spanCount 列数量
     */
    public static LayoutSpec grid(int spanCount) {
        // Each call builds a new spec, while linear() and horizontal() return shared singletons.
        return new GridLayoutSpec(spanCount);
    }

    /**
     * 瀑布流
     *
     * @param spanCount   列数量
     * @param orientation 方向
     */
    public static LayoutSpec staggeredGrid(int spanCount, int orientation) {
        return new StaggeredGridSpec(spanCount, orientation);
    }


    /**
     * 格子布局
     *
     * @param spanCount   总列数
     * @param orientation 方向
     */
    public static LayoutSpec grid(int spanCount, int orientation, boolean reverseLayout) {
        return new SpannedGridSpec(spanCount, orientation, reverseLayout);
    }

    /**
     * 线性布局
     *
     * @param orientation 方向
     */
    public static LayoutSpec linear(int orientation, boolean reverseLayout) {
        return new LinearLayoutSpec(orientation, reverseLayout);
    }

    /**
     * Marker interface with no methods; each spec only stores the values given to its constructor.
     */
    public interface LayoutSpec {
    }
}
