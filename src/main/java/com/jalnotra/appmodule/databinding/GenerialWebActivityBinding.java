/*
 * Resolves a platform android.webkit WebView under the root and stores a WebPageLoader through
 * setPageLoader.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;
import android.webkit.WebView;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.model.WebPageLoader;

public class GenerialWebActivityBinding extends PlainBinding {
    public final WebView webView;
    private WebPageLoader pageLoader;

    public GenerialWebActivityBinding(View root) {
        super(root);
        webView = root.findViewById(R.id.web_view);
    }

    /**
     * Holds the loader in a private field and does not apply it to webView here.
     */
    public void setPageLoader(WebPageLoader pageLoader) {
        this.pageLoader = pageLoader;
    }
}
