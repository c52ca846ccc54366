/*
 * Opens the playing activity's detail dialog when the floating button is clicked; the clicked view
 * is not used.
 */
package com.jalnotra.assistant.ui.game.play;

import android.view.View;

final class FloatingClickListener implements View.OnClickListener {
	final H5GamePlayingActivity activity;

	FloatingClickListener(H5GamePlayingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View it) {
		H5GamePlayingActivity.openDetailDialog(this.activity);
	}
}
