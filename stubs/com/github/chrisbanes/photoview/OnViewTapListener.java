/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview), which is not served: a small working
 * replacement with only the members the program calls. OnViewTapListener receives a single tap
 * on the view, with its position.
 */
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
