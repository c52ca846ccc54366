/*
 * Carries out the playing activity's side of the share dialog's buttons: it shows a service
 * dialog, finishes the activity, reloads its web view, or passes the activity's game to
 * GameLauncher.
 */
package com.jalnotra.assistant.ui.game.play;

import kotlin.jvm.internal.Intrinsics;

import com.jalnotra.assistant.bean.Game;
import com.jalnotra.assistant.ui.service.ServiceDialog;

public final class DialogActionHandler implements GameShareDialog.Callback {
	final H5GamePlayingActivity activity;

	@Override
	public void onServiceClicked() {
		// Each click creates a new ServiceDialog and shows it with the activity's fragment
		// manager.
		ServiceDialog dialog = ServiceDialog.factory.create();
		androidx.fragment.app.FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
		Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
		dialog.show(fragmentManager);
	}

	@Override
	public void onExitClicked() {
		this.activity.finish();
	}

	@Override
	public void onReloadClicked() {
		this.activity.reloadWebView();
	}

	@Override
	public void onShortcutClicked() {
		GameLauncher.Companion launcher = GameLauncher.instance;
		Game game = H5GamePlayingActivity.getExtraGame(this.activity);
		launcher.launch(game);
	}

	DialogActionHandler(H5GamePlayingActivity activity) {
		this.activity = activity;
	}
}
