/*
 * Logs each navigation the web view is about to make and lets WebActivity.shouldOverrideUrl decide
 * it; a true result keeps the web view from loading the URL itself.
 */
package com.jalnotra.assistant.ui.web;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.common.log.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewClientImpl extends WebViewClient {
    final WebActivity activity;

    WebViewClientImpl(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Logger.log("WebActivity", "shouldOverrideUrlLoading: " + url);
        return WebActivity.shouldOverrideUrl(activity, view, url);
    }
}
