/*
 * Factory for decoration specs: horizontal() and vertical() each return a shared singleton, so
 * repeated calls give the same object.
 */
package com.velsavan.adapter;

import androidx.annotation.Keep;

@Keep
public final class ItemDecorations {

    /**
     * 水平间距
     */
    public static DecorationSpec horizontal() {
        return HorizontalDecoration.INSTANCE;
    }

    /**
     * 垂直间距
     */
    public static DecorationSpec vertical() {
        return VerticalDecoration.INSTANCE;
    }

    public interface DecorationSpec {
    }
}
