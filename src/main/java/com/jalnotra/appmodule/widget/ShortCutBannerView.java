/*
 * Shows a fixed banner with a title and a hint: the constructor reads both strings from the
 * ShortCutBannerView styleable, then initViews sets the background shape, inflates the two-line
 * layout into this view and copies the strings into its text views.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotra.appmodule.R;

public class ShortCutBannerView extends LinearLayout {
    private String titleText;
    private String hintText;

    TextView titleView;
    TextView hintView;

    public ShortCutBannerView(Context context) {
        this(context, null);
    }

    public ShortCutBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ShortCutBannerView);
        // When the attributes are absent the strings stay null and are shown as empty text.
        if (attributes != null) {
            titleText = attributes.getString(0);
            hintText = attributes.getString(1);
            attributes.recycle();
        }
        initViews();
    }

    private void initViews() {
        setBackgroundResource(R.drawable.shape_widget_short_cut_background);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_short_cut_view, this);

        titleView = findViewById(R.id.widget_short_cut_title);
        hintView = findViewById(R.id.widget_short_cut_hint);

        // Null becomes an empty string, so a missing attribute leaves a blank line instead of text
        // from the layout.
        titleView.setText(titleText == null ? "" : titleText);
        hintView.setText(hintText == null ? "" : hintText);
    }
}
