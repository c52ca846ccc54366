/*
 * Web chrome callbacks for the game activity: JavaScript prompts serve as a message channel into
 * WebJsBridge, and page load progress drives the activity's progress bar.
 */
package com.jalnotra.assistant.ui.game.play;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.common.log.Logger;
import com.jalnotra.assistant.ui.web.WebJsBridge;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public final class GamePlayChromeClient extends WebChromeClient {
	final H5GamePlayingActivity activity;

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		Intrinsics.checkParameterIsNotNull(view, "view");
		Intrinsics.checkParameterIsNotNull(message, "message");
		Intrinsics.checkParameterIsNotNull(result, "result");
		Logger.debug("H5GamePlayAct", "onJsPrompt: " + message);
		// The message is forwarded first, then the prompt is confirmed and true is returned, so no
		// prompt dialog is shown to the user.
		WebJsBridge.instance.handleMessage(view, url, message);
		result.confirm();
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		Logger.debug("H5GamePlayAct", "onProgressChanged: " + newProgress);
		// The bar is made visible on every update and hidden once progress reaches 100, so a later
		// load shows it again.
		H5GamePlayingActivity.getProgressBar(this.activity).setVisibility(View.VISIBLE);
		H5GamePlayingActivity.getProgressBar(this.activity).setProgress(newProgress);
		if (newProgress >= 100) {
			H5GamePlayingActivity.getProgressBar(this.activity).setVisibility(View.GONE);
		}

	}

	GamePlayChromeClient(H5GamePlayingActivity activity) {
		this.activity = activity;
	}
}
