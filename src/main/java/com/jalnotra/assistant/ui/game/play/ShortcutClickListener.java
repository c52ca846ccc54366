/*
 * Forwards the shortcut button to the callback's onShortcutClicked when a callback is set, and
 * then dismisses the dialog in every case.
 */
package com.jalnotra.assistant.ui.game.play;

import android.view.View;

final class ShortcutClickListener implements View.OnClickListener {
	final GameShareDialog dialog;

	@Override
	public final void onClick(View it) {
		GameShareDialog.Callback listener = GameShareDialog.getListener(this.dialog);
		if (listener != null) {
			listener.onShortcutClicked();
		}

		this.dialog.dismiss();
	}

	ShortcutClickListener(GameShareDialog dialog) {
		this.dialog = dialog;
	}
}
