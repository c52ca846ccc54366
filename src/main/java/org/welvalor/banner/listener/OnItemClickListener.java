/*
 * Set on a banner; the position is the tapped page's index in its data.
 */
package org.welvalor.banner.listener;

/**
 * Told the position of the banner item that was tapped.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
