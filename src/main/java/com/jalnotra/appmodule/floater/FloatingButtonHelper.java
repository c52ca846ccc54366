/*
 * Keeps one floating icon button in static state, so any screen can create, show, hide, move and
 * remove it. attach must come first: it drops any earlier button, builds a new one and leaves it
 * hidden. show, hide and setLandscape do nothing before attach or after release. The click
 * listener is stored apart from the button, so a listener set before attach is applied when the
 * button is built.
 */
package com.jalnotra.appmodule.floater;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalnotra.appmodule.R;

/**
 * The floating button over a game page: a draggable FloaterWindow added to the activity's content
 * view, at the top left (top right in landscape), until released.
 */
public class FloatingButtonHelper {
    private static FloaterWindow floater;
    private static View.OnClickListener clickListener;

    public static void attach(Activity activity) {
        // Removing the old button first keeps at most one of them alive, even when attach is
        // called again for a new activity.
        release(activity);
        floater = new FloaterWindow(activity);
        ImageView icon = new ImageView(activity);
        icon.setImageResource(R.mipmap.ic_launcher);
        floater.addView(icon);
        floater.setOnClickListener(clickListener);
        // This is 48 dp in pixels: at density 2.0 the button is 96 by 96.
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.START);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(floater, params);
        // The button is added hidden; only show or setLandscape makes it visible.
        floater.setVisibility(View.GONE);
    }

    public static void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
        if (floater != null) {
            floater.setOnClickListener(listener);
        }
    }

    public static void show(Activity activity) {
        if (floater != null) {
            floater.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(Activity activity) {
        if (floater != null) {
            floater.setVisibility(View.GONE);
        }
    }

    public static void setLandscape(Activity activity, boolean landscape) {
        if (floater != null) {
            // The cast holds because attach added the button with FrameLayout params.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floater.getLayoutParams();
            params.gravity = Gravity.TOP | (landscape ? Gravity.END : Gravity.START);
            floater.setLayoutParams(params);
            // Moving the button also shows it, even after hide was called.
            floater.setVisibility(View.VISIBLE);
        }
    }

    public static void release(Activity activity) {
        // The parent check lets release run twice, or before attach, without error. The stored
        // click listener survives release.
        if (floater != null && floater.getParent() != null) {
            ((ViewGroup) floater.getParent()).removeView(floater);
        }
        floater = null;
    }
}
