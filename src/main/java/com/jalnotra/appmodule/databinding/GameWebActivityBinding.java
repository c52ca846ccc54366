package com.jalnotra.appmodule.databinding;

import android.view.View;

import com.jalnotra.appmodule.R;
import com.tencent.smtt.sdk.WebView;

public class GameWebActivityBinding extends PlainBinding {
    public final WebView webView;

    public GameWebActivityBinding(View root) {
        super(root);
        webView = root.findViewById(R.id.web_view);
    }
}
