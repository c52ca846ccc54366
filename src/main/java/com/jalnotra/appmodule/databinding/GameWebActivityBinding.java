/*
 * Finds a com.tencent.smtt.sdk WebView, not the platform android.webkit one, under the root. It
 * also keeps a WebPageLoader given through setPageLoader.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.model.WebPageLoader;
import com.tencent.smtt.sdk.WebView;

public class GameWebActivityBinding extends PlainBinding {
    public final WebView webView;
    private WebPageLoader pageLoader;

    public GameWebActivityBinding(View root) {
        super(root);
        webView = root.findViewById(R.id.web_view);
    }

    /**
     * Only stores the loader; there is no getter for it.
     */
    public void setPageLoader(WebPageLoader pageLoader) {
        this.pageLoader = pageLoader;
    }
}
