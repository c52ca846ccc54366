/*
 * Opens the gift list screen for the dialog's game, passing the game's app id, name and icon in
 * that order.
 */
package com.jalnotra.assistant.ui.game.play;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.jalnotra.assistant.ui.gift.GameGiftListAct;

final class GiftClickListener implements View.OnClickListener {
	final GameShareDialog dialog;

	@Override
	public final void onClick(View it) {
		GameGiftListAct.Launcher launcher = GameGiftListAct.Companion;
		androidx.fragment.app.FragmentActivity activity = this.dialog.getActivity();
		// With no activity the click throws NullPointerException; getGame also throws if the
		// dialog's onCreate has not run yet.
		if (activity != null) {
			Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
			String appId = GameShareDialog.getGame(this.dialog).getAppId();
			Intrinsics.checkExpressionValueIsNotNull(appId, "mExtraGame.appId");
			String name = GameShareDialog.getGame(this.dialog).getName();
			Intrinsics.checkExpressionValueIsNotNull(name, "mExtraGame.name");
			String icon = GameShareDialog.getGame(this.dialog).getIcon();
			Intrinsics.checkExpressionValueIsNotNull(icon, "mExtraGame.icon");
			launcher.start(activity, appId, name, icon);
		} else {
			Intrinsics.throwNpe();
			throw null;
		}

	}

	GiftClickListener(GameShareDialog dialog) {
		this.dialog = dialog;
	}
}
