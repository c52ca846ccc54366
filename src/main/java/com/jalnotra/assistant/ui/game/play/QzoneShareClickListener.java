/*
 * Shares the game to QZONE through the dialog, which shows a toast and stays open instead when
 * that app is not installed.
 */
package com.jalnotra.assistant.ui.game.play;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

final class QzoneShareClickListener implements View.OnClickListener {
	final GameShareDialog dialog;

	@Override
	public final void onClick(View it) {
		GameShareDialog.shareVia(this.dialog, SHARE_MEDIA.QZONE);
	}

	QzoneShareClickListener(GameShareDialog dialog) {
		this.dialog = dialog;
	}
}
