package com.jalnotra.appmodule.databinding;

import android.view.View;
import android.webkit.WebView;

import com.jalnotra.appmodule.R;

public class GenerialWebActivityBinding extends PlainBinding {
    public final WebView webView;

    public GenerialWebActivityBinding(View root) {
        super(root);
        webView = root.findViewById(R.id.web_view);
    }
}
