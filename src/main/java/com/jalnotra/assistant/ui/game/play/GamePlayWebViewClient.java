/*
 * Keeps http and https navigation inside the game's web view and sends every other scheme to the
 * system as a browsable VIEW intent.
 */
package com.jalnotra.assistant.ui.game.play;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;

import app.common.log.Logger;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public final class GamePlayWebViewClient extends WebViewClient {
	final H5GamePlayingActivity activity;

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Intrinsics.checkParameterIsNotNull(view, "view");
		Intrinsics.checkParameterIsNotNull(url, "url");
		Logger.debug("H5GamePlayAct", "shouldOverrideUrlLoading: " + url);
		// anything other than http(s) is handed to the system
		if (!kotlin.text.StringsKt.startsWith(url, "http:", false) && !kotlin.text.StringsKt.startsWith(url, "https:", false)) {
			try {
				// Clearing the component and selector leaves the choice of handler to the system's
				// matching on action, category and data.
				Intent e = new Intent("android.intent.action.VIEW", Uri.parse(url));
				e.addCategory(Intent.CATEGORY_BROWSABLE);
				e.setComponent(null);
				e.setSelector(null);
				this.activity.startActivity(e);
			} catch (Exception e) {
				// If starting the activity fails, the error is printed and true is still returned,
				// so the web view does not load the URL either.
				e.printStackTrace();
			}

			return true;
		} else {
			return false;
		}
	}

	GamePlayWebViewClient(H5GamePlayingActivity activity) {
		this.activity = activity;
	}
}
