/*
 * Tells the dialog's callback that exit was chosen, if a callback is set, and then dismisses the
 * dialog.
 */
package com.jalnotra.assistant.ui.game.play;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
	final GameShareDialog dialog;

	@Override
	public final void onClick(View it) {
		GameShareDialog.Callback listener = GameShareDialog.getListener(this.dialog);
		if (listener != null) {
			listener.onExitClicked();
		}

		// Dismissal runs even when no callback is set, so the button closes the dialog in every
		// case.
		this.dialog.dismiss();
	}

	ExitClickListener(GameShareDialog dialog) {
		this.dialog = dialog;
	}
}
