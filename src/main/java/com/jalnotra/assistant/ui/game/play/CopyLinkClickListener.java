/*
 * Copies the dialog's share link to the clipboard when clicked.
 */
package com.jalnotra.assistant.ui.game.play;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import app.common.SupportActions;

final class CopyLinkClickListener implements View.OnClickListener {
	final GameShareDialog dialog;

	@Override
	public final void onClick(View it) {
		Context context = this.dialog.getContext();
		// With no context, as when the dialog is not attached, the click throws
		// NullPointerException and nothing is copied.
		if (context == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
		// The link is built again on each click, so it follows the login state at that moment.
		String link = GameShareDialog.getShareLink(this.dialog);
		SupportActions.copyToClipboard(context, link);
	}

	CopyLinkClickListener(GameShareDialog dialog) {
		this.dialog = dialog;
	}
}
