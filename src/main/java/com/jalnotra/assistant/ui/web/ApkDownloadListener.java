/*
 * Receives download requests from the web view, logs every field, and passes only URLs ending in
 * .apk on to WebActivity.downloadFrom; all other downloads are ignored.
 */
package com.jalnotra.assistant.ui.web;

import com.tencent.smtt.sdk.DownloadListener;

import app.common.log.Logger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class ApkDownloadListener implements DownloadListener {
    final WebActivity activity;

    ApkDownloadListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Logger.log("WebActivity", "setupWebView: " + url + "--" + userAgent + "--" + contentDisposition + "--" + mimeType + "--" + contentLength);
        Intrinsics.checkExpressionValueIsNotNull(url, "url");
        // This is a case-sensitive suffix test on the whole URL, so "x.apk" passes while "x.APK"
        // and "x.apk?v=2" do not.
        if (StringsKt.endsWith(url, ".apk", false)) {
            WebActivity.downloadFrom(activity, url);
        }
    }
}
