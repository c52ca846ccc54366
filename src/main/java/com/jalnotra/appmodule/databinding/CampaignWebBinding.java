/*
 * Resolves a BackTitleBar and a platform android.webkit WebView from one root. It also stores a
 * WebPageLoader given through setModel.
 */
package com.jalnotra.appmodule.databinding;

import android.view.View;
import android.webkit.WebView;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.model.WebPageLoader;
import com.jalnotra.appmodule.widget.BackTitleBar;

public class CampaignWebBinding extends PlainBinding {
    public final BackTitleBar titleBar;
    public final WebView webView;
    private WebPageLoader model;

    public CampaignWebBinding(View root) {
        super(root);
        titleBar = root.findViewById(R.id.title_bar);
        webView = root.findViewById(R.id.web_view);
    }

    /**
     * Storing the loader does not touch webView here, and no getter returns it.
     */
    public void setModel(WebPageLoader model) {
        this.model = model;
    }
}
