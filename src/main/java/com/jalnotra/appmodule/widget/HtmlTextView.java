package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 将Html字符串解析并显示在一个TextView中，轻松使用
 */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        this(context, null);
    }

    /**
     * Text set in XML is parsed as HTML once at construction.
     */
    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHtmlText();
    }

    //设置显示文字
    private void initHtmlText() {
        // Reads the XML text as a String; empty text is left as is.
        String content = getText().toString();
        setHtmlText(content);
    }

    //设置html string
    public void setHtmlText(String htmlString) {
        // Empty or null input leaves the current text unchanged.
        if (!TextUtils.isEmpty(htmlString)) {
            setText(Html.fromHtml(htmlString));
        }
    }
}
