/*
 * Connects a FloaterView's gestures to its window: a tap goes to the window's click listener, and
 * a drag moves the view by rewriting its layout params.
 */
package com.jalnotra.assistant.ui.game.play;

import android.view.View;
import android.view.WindowManager;

public final class FloatingViewDragListener implements FloaterView.FloaterListener {
	final FloatingWindow floatingWindow;
	final WindowManager.LayoutParams params;

	@Override
	public void onTap() {
		View.OnClickListener listener = FloatingWindow.getClickListener(this.floatingWindow);
		if (listener != null) {
			listener.onClick(FloatingWindow.getFloatingView(this.floatingWindow));
		}

	}

	@Override
	public void onDrag(int x, int y) {
		// The params object passed to addView is changed in place and then handed to the
		// WindowManager, so the new position takes effect.
		this.params.x = x;
		this.params.y = y;
		FloatingWindow.getWindowManager(this.floatingWindow).updateViewLayout(FloatingWindow.getFloatingView(this.floatingWindow), this.params);
	}

	FloatingViewDragListener(FloatingWindow floatingWindow, WindowManager.LayoutParams params) {
		this.floatingWindow = floatingWindow;
		this.params = params;
	}
}
