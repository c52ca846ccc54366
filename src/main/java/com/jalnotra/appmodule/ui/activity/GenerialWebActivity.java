/*
 * Shows a plain web page. The title and URL extras go into a `WebPageLoader` bound to the layout.
 * Each base-class page callback runs first, then sets progress: 0 on start, the reported value
 * while loading and 100 on finish.
 */
package com.jalnotra.appmodule.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppWebActivity;
import com.jalnotra.appmodule.databinding.GenerialWebActivityBinding;
import com.jalnotra.appmodule.model.WebPageLoader;

public class GenerialWebActivity extends AppWebActivity<GenerialWebActivityBinding> {

    /**
     * Progress and title model that the layout observes through `setPageLoader`.
     */
    private WebPageLoader pageLoader = new WebPageLoader();

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimaryDark);
        setDataBindingView(R.layout.act_generial_web);

        initWebView();
    }

    private void initWebView() {
        setupWebView(ui.webView);
        pageLoader.setTitle(getIntent().getStringExtra("InetntTitleName"));
        pageLoader.setUrl(getIntent().getStringExtra("IntentUrl"));
        // The URL is loaded exactly as passed in the extra, with no added parameters.
        ui.webView.loadUrl(pageLoader.getUrl());
        ui.setPageLoader(pageLoader);
    }

    @Override
    protected void onPageStarted(@SuppressWarnings("unused") WebView view, @SuppressWarnings("unused") String url, @SuppressWarnings("unused") Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        pageLoader.setProgress(0);
    }

    @Override
    protected void onPageFinished(@SuppressWarnings("unused") WebView view, @SuppressWarnings("unused") String url) {
        super.onPageFinished(view, url);
        pageLoader.setProgress(100);
    }

    @Override
    protected void onProgressChanged(@SuppressWarnings("unused") WebView view, int progress) {
        super.onProgressChanged(view, progress);
        pageLoader.setProgress(progress);
    }
}
