/*
 * Callback with the clicked view and its position.
 */
package com.velsavan.widget.listener;

import android.view.View;

/**
 * Reports a click on the item at a position (used by the banner pages).
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
