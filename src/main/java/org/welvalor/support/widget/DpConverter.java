/*
 * Lets a view turn a dp length into its own pixel count.
 */
package org.welvalor.support.widget;

/**
 * A view that converts dp to its pixels.
 */
public interface DpConverter {
    int dpToPx(float dp);
}
