/*
 * Shares the game to WEIXIN_CIRCLE through the dialog, which shows a not-installed toast and stays
 * open when that app is missing.
 */
package com.jalnotra.assistant.ui.game.play;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

final class WeixinCircleShareClickListener implements View.OnClickListener {
	final GameShareDialog dialog;

	@Override
	public final void onClick(View it) {
		GameShareDialog.shareVia(this.dialog, SHARE_MEDIA.WEIXIN_CIRCLE);
	}

	WeixinCircleShareClickListener(GameShareDialog dialog) {
		this.dialog = dialog;
	}
}
