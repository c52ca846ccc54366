/*
 * Forwards the service button to the dialog's callback when one is set, and closes the dialog
 * afterwards in every case.
 */
package com.jalnotra.assistant.ui.game.play;

import android.view.View;

final class ServiceClickListener implements View.OnClickListener {
	final GameShareDialog dialog;

	@Override
	public final void onClick(View it) {
		GameShareDialog.Callback listener = GameShareDialog.getListener(this.dialog);
		if (listener != null) {
			listener.onServiceClicked();
		}

		this.dialog.dismiss();
	}

	ServiceClickListener(GameShareDialog dialog) {
		this.dialog = dialog;
	}
}
