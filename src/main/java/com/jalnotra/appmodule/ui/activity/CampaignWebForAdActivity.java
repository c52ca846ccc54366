/*
 * Shows a campaign page from intent extras in the same way as the regular campaign screen, but
 * hides the title bar, and always routes the user to the home page when it closes. A WebPageLoader
 * bound to the layout carries the title, URL and load progress from the WebView callbacks to the
 * screen. JavaScript prompts from the page go through JsBridge under the "bridge" name registered
 * in initWebView.
 */
package com.jalnotra.appmodule.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppWebActivity;
import com.jalnotra.appmodule.bridge.JsBridge;
import com.jalnotra.appmodule.bridge.JsBridgeHandler;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.CampaignWebBinding;
import com.jalnotra.appmodule.model.WebPageLoader;

public class CampaignWebForAdActivity extends AppWebActivity<CampaignWebBinding> {
    /**
     * Bound to the layout in initWebView, and updated by the page callbacks below.
     */
    private WebPageLoader webViewModel = new WebPageLoader();

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_campaign_web);
        // Runs after setDataBindingView, because it reads ui.webView and ui.titleBar.
        initWebView();
    }

    private void initWebView() {
        // Registered before the page loads, so the page's first prompts find a handler.
        JsBridge.register("bridge", JsBridgeHandler.class);

        setupWebView(ui.webView);

        webViewModel.setTitle(getIntent().getStringExtra("InetntTitleName"));
        // The marker is appended even if the URL already has a query; for example "promo" becomes
        // "promo?inApp=-1".
        webViewModel.setUrl(getIntent().getStringExtra("IntentUrl") + "?inApp=-1");
        // Despite its name, this only loads the URL into the WebView when the view exists.
        getFileNameFromUrl(webViewModel.getUrl());
        ui.setModel(webViewModel);
        // The title is still set on the model, but the bar that would show it is hidden.
        ui.titleBar.setVisibility(View.GONE);
    }

    private void getFileNameFromUrl(String webUrl) {
        if (ui.webView != null) {
            ui.webView.loadUrl(webUrl);
        }
    }

    @Override
    protected void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Reset at each page start so the bar does not keep the previous page's value.
        webViewModel.setProgress(0);
    }

    @Override
    protected void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Set to 100 on finish in case progress callbacks stopped short of it.
        webViewModel.setProgress(100);
    }

    @Override
    protected void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        webViewModel.setProgress(newProgress);
    }

    @Override
    protected boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // The page's prompt() call receives the string that JsBridge returns for the message.
        result.confirm(JsBridge.handle(view, message));
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void finish() {
        Navigator navigator = new Navigator();
        navigator.open(this, HomePageActivity.class);
        super.finish();
        overridePendingTransition(R.anim.anim_activity_close_enter,R.anim.anim_activity_close_exit);
    }
}
