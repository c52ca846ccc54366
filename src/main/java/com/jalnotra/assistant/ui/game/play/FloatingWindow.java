/*
 * Shows a small draggable button above the host activity through its WindowManager and takes it
 * down again. addFloatingView builds the layout params, creates the FloaterView and attaches a
 * FloatingViewDragListener, which sends taps to the listener from setClickListener and turns drags
 * into updateViewLayout calls on those same params. removeFloatingView detaches the view and
 * clears the reference. The static getters give the drag listener access to the private fields.
 */
package com.jalnotra.assistant.ui.game.play;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import app.common.util.DimenKt;

public final class FloatingWindow {
	private final WindowManager windowManager;
	private View.OnClickListener clickListener;
	private FloaterView floatingView;
	private final Activity activity;

	public static final View.OnClickListener getClickListener(FloatingWindow window) {
		return window.clickListener;
	}

	public static final FloaterView getFloatingView(FloatingWindow window) {
		return window.floatingView;
	}

	public static final WindowManager getWindowManager(FloatingWindow window) {
		return window.windowManager;
	}

	/**
	 * Reads the height of the default display, in pixels, so the button can be centred on it.
	 */
	private final int getScreenHeight() {
		Point size = new Point();
		WindowManager wm = this.windowManager;
		Intrinsics.checkExpressionValueIsNotNull(wm, "wm");
		Display display = wm.getDefaultDisplay();
		display.getSize(size);
		return size.y;
	}

	// a 44dp, non-focusable button docked at the left edge, vertically centred
	private final WindowManager.LayoutParams createLayoutParams() {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		if (Build.VERSION.SDK_INT >= 19) {
			params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		}

		params.type = 2;
		params.format = 1;
		params.x = 0;
		// Example: a height of 1920 px with 22dp at 66 px gives y = 960 - 66 = 894, which centres
		// the 132 px button on the midline.
		params.y = this.getScreenHeight() / 2 - DimenKt.dp2px(22);
		params.width = DimenKt.dp2px(44);
		params.height = DimenKt.dp2px(44);
		params.gravity = Gravity.START | Gravity.TOP;
		return params;
	}

	public final void removeFloatingView() {
		FloaterView view = this.floatingView;
		if (view != null) {
			// Removed at once rather than queued. Does nothing if addFloatingView has not run yet,
			// or once the view is removed.
			this.windowManager.removeViewImmediate(view);
			this.floatingView = null;
		}

	}

	public final void addFloatingView() {
		WindowManager.LayoutParams params = this.createLayoutParams();
		this.floatingView = new FloaterView(this.activity, params);
		FloaterView view = this.floatingView;
		if (view != null) {
			view.setOnEventListener(new FloatingViewDragListener(this, params));
		}

		// Any exception from addView is printed and swallowed, and floatingView stays assigned
		// either way.
		try {
			this.windowManager.addView(this.floatingView, params);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public final void setClickListener(View.OnClickListener listener) {
		Intrinsics.checkParameterIsNotNull(listener, "listener");
		this.clickListener = listener;
	}

	/**
	 * The window manager is taken once from the host activity and used for every add, update and
	 * remove.
	 */
	public FloatingWindow(Activity hostActivity) {
		Intrinsics.checkParameterIsNotNull(hostActivity, "hostActivity");
		this.activity = hostActivity;
		this.windowManager = this.activity.getWindowManager();
	}
}
