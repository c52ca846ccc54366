/*
 * When a related game item is clicked, opens that game's detail screen from the host fragment's
 * activity, using the game's app id.
 */
package com.jalnotra.assistant.ui.game.detail;

import kotlin.jvm.internal.Intrinsics;

import com.velsavan.adapter.ItemClickHandler;

final class RelatedGameClickListener<T> implements ItemClickHandler<Object> {
	final GameIntroFragment owner;

	@Override
	public final void bind(Object it) {
		Intrinsics.checkParameterIsNotNull(it, "it");
		// Each bound item must be a RelatedGameItem; any other object throws ClassCastException.
		RelatedGameItem item = (RelatedGameItem) it;
		GameDetailAct.Launcher launcher = GameDetailAct.launcher;
		androidx.fragment.app.FragmentActivity activity = owner.getActivity();
		if (activity != null) {
			Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
			String appId = item.getGame().getAppId();
			Intrinsics.checkExpressionValueIsNotNull(appId, "item.game.appId");
			// the third argument is left to its default value (mask 4)
			GameDetailAct.Launcher.start$default(launcher, activity, appId, false, 4, null);
		} else {
			// A fragment with no activity ends here and throws NullPointerException instead of
			// opening the screen.
			Intrinsics.throwNpe();
			throw null;
		}

	}

	RelatedGameClickListener(GameIntroFragment owner) {
		this.owner = owner;
	}
}
