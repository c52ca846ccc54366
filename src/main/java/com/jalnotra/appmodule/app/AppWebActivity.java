/*
 * Base activity for screens that host a WebView. setupWebView configures the view's settings and
 * installs a chrome client, a view client and a download listener, all of which forward to
 * protected methods here. Subclasses change behavior by overriding those methods instead of
 * writing their own clients. By default, non-web links go to the system, downloads go to the
 * system download manager and JavaScript prompts are dismissed; the page and progress hooks do
 * nothing.
 */
package com.jalnotra.appmodule.app;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import androidx.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import org.welvalor.support.widget.ToastBuilder;

public abstract class AppWebActivity<T extends ViewDataBinding>
        extends AppMaterialActivity<T> {

    /**
     * Returns true to stop the WebView from loading a URL. Anything not starting with http: or
     * https:, such as a tel: link, is sent to the system as a view intent, and the WebView skips
     * it even when no app handles it, because that exception is only printed. Web URLs return
     * false and load normally.
     */
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    protected void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    protected void onPageFinished(WebView view, String url) {
    }

    /**
     * Enqueues the file with the system DownloadManager into the public Downloads directory, named
     * after the last URL path segment. The userAgent, contentDisposition and contentLength
     * arguments are not used.
     */
    protected void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype,
                                        long contentLength) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // 设置下载文件类型
        request.setMimeType(mimetype);
        // 下载时或者下载完成时，通知栏是否显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 设置下载的路径和文件名
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getFileNameFromUrl(url));
        // 将下载请求加入下载队列
        downloadManager.enqueue(request);

        ToastBuilder.make(this, "开始下载", Toast.LENGTH_SHORT).show();
    }

    protected boolean onJsPrompt(WebView view, String url, String message,
                                 String defaultValue, JsPromptResult result) {
        // Cancelling and returning true means no prompt dialog appears, and the page's prompt()
        // call receives null.
        result.cancel();
        return true;
    }

    protected void onProgressChanged(WebView view, int newProgress) {
    }

    protected void onReceivedTitle(WebView view, String title) {
    }

    /**
     * 根据url获取文件名
     *
     * @param url URL
     * @return 文件名称
     */
    private String getFileNameFromUrl(String url) {
        // Takes everything after the last slash, so a URL ending in /a/b.apk?v=2 yields b.apk?v=2,
        // query included. A URL with no slash makes lastIndexOf return -1 and so yields the whole
        // string. Only an exception, such as one from a null url, produces a timestamp name ending
        // in .bin.
        String filename = null;
        try {
            filename = url.substring(url.lastIndexOf('/') + 1);
        } catch (Exception e) {
            filename = System.currentTimeMillis() + ".bin";
        }
        return filename;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Does nothing for a null view. Call it before loading a page so that the first page already
     * uses these settings and clients.
     */
    protected void setupWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Serves cached resources whenever present, even if expired, and uses the network only
            // when nothing is cached.
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Applies only to pages that declare no charset of their own.
        settings.setDefaultTextEncodingName("gbk");

        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                AppWebActivity.this.onProgressChanged(view, newProgress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                AppWebActivity.this.onReceivedTitle(view, title);

            }

            public boolean onJsPrompt(WebView view, String url,
                                      String message,
                                      String defaultValue,
                                      JsPromptResult result) {
                return AppWebActivity.this.onJsPrompt(view, url, message, defaultValue, result);
            }

        };

        webView.setWebChromeClient(wvcc);

        WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return AppWebActivity.this.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                AppWebActivity.this.onPageStarted(view, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                AppWebActivity.this.onPageFinished(view, url);
            }

        };
        webView.setWebViewClient(client);

        // Downloads the WebView cannot display itself are routed to onDownloadStart above.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype,
                                        long contentLength) {
                AppWebActivity.this.onDownloadStart(url, userAgent, contentDisposition,
                        mimetype, contentLength);
            }
        });
    }

}
