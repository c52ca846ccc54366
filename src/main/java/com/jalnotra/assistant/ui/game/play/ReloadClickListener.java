/*
 * Tells the dialog's callback to reload, if a callback is set, and then dismisses the dialog even
 * when none is set.
 */
package com.jalnotra.assistant.ui.game.play;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
	final GameShareDialog dialog;

	@Override
	public final void onClick(View it) {
		GameShareDialog.Callback listener = GameShareDialog.getListener(this.dialog);
		if (listener != null) {
			listener.onReloadClicked();
		}

		this.dialog.dismiss();
	}

	ReloadClickListener(GameShareDialog dialog) {
		this.dialog = dialog;
	}
}
