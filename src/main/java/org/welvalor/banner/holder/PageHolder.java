/*
 * The banner calls createView for each page and then updateView, which passes through updateUI to
 * bindData. An implementer can override any one of these; bindData does nothing by default.
 */
package org.welvalor.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of one banner page and shows an item in it.
 */
public interface PageHolder<T> {

    View createView(Context context);

    default void updateView(Context context, int position, T data) {
        updateUI(context, position, data);
    }

    default void updateUI(Context context, int position, T data) {
        bindData(context, position, data);
    }

    default void bindData(Context context, int position, T data) {
    }
}
