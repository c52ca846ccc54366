/*
 * Forwards browser callbacks from a WebActivity's page. JavaScript prompt() calls are logged,
 * handed to the shared WebJsBridge and answered at once, load progress drives the activity's
 * progress bar, and page titles become the action bar title.
 */
package com.jalnotra.assistant.ui.web;

import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.common.log.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class WebChromeHandler extends WebChromeClient {
    final WebActivity activity;

    WebChromeHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(result, "result");

        Logger.log("WebActivity", "onJsPrompt: " + message);
        WebJsBridge.instance.handleMessage(view, url, message);
        // confirm() closes the prompt with no return value, since any reply reaches the page later
        // through the bridge's loadUrl call; returning true tells the WebView the prompt was
        // handled.
        result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        WebActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
        WebActivity.getProgressBar(activity).setProgress(newProgress);
        // Each update shows the bar again, so it stays visible through a load and hides only once
        // progress reaches 100.
        if (newProgress >= 100) {
            WebActivity.getProgressBar(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
