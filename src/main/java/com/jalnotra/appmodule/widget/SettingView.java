/*
 * Builds a settings row from XML attributes: the two-argument constructor reads a title, an
 * optional image resource, an arrow flag, a help text and its colour into fields, then inflates
 * the row layout into itself and pushes those values onto the child views. The fields must be
 * filled before initViews runs, because initViews only copies them across. After construction the
 * public setters change the title, help text and its style directly, hiding a text view whenever
 * its string is null or empty.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalnotra.appmodule.R;

import org.welvalor.support.widget.RippleLinearLayout;

public class SettingView extends RippleLinearLayout {
    private HtmlTextView titleView;
    private TextView helpTextView;
    private View arrowView;
    private SimpleDraweeView imageView;

    private String title;
    private int imageResId = 0;
    private boolean showArrow = true;
    private boolean hasImage = false;
    private int helpTextColor;
    private String helpText;

    public SettingView(Context context) {
        this(context, null);
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * The numeric indices follow the attribute order of the SettingView styleable, so reordering
     * that styleable changes which value each read returns.
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SettingView);
        title = typedArray.getString(3);
        imageResId = typedArray.getResourceId(2, 0);
        // A resource id of 0 means the attribute was absent, which hides the image in initViews.
        if (0 != imageResId) {
            hasImage = true;
        } else {
            hasImage = false;
        }

        showArrow = typedArray.getBoolean(1, true);
        // When no colour is given, the help text falls back to a mid grey.
        helpTextColor = typedArray.getColor(0, Color.parseColor("#7e7e7e"));
        helpText = typedArray.getString(4);
        typedArray.recycle();
        initViews();
    }

    /**
     * Inflating with this as the root attaches the layout's views as children, so findViewById can
     * resolve them straight afterwards.
     */
    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_setting_view, this);

        this.titleView = findViewById(R.id.widget_base_setting_left_text);
        this.helpTextView = findViewById(R.id.widget_base_setting_right_text);
        this.imageView = findViewById(R.id.widget_base_setting_right_image);
        this.arrowView = findViewById(R.id.widget_base_setting_right_arrow);

        // Routed through the setters so that an empty title or help text hides its view instead of
        // leaving a blank one.
        setTitle(title);
        setHelpText(helpText);
        helpTextView.setTextColor(helpTextColor);

        if (hasImage) {
            this.imageView.setVisibility(VISIBLE);
            this.imageView.setImageResource(imageResId);
        } else {
            this.imageView.setVisibility(GONE);
        }

        if (showArrow) {
            this.arrowView.setVisibility(VISIBLE);
        } else {
            this.arrowView.setVisibility(GONE);
        }
    }

    /**
     * Returns the drawee from the inflated layout; callers may load images into it after
     * construction.
     */
    public ImageView getImageView() {
        return this.imageView;
    }

    public TextView getTextView() {
        return this.helpTextView;
    }

    /**
     * The title is rendered as HTML through the custom text view, so markup in the string is
     * applied rather than shown.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setHtmlText(title);
        }
    }

    public void setHelpText(String helpText) {
        if (TextUtils.isEmpty(helpText)) {
            helpTextView.setVisibility(GONE);
        } else {
            helpTextView.setVisibility(VISIBLE);
            helpTextView.setText(helpText);
        }
    }

    public void setHelpTextColor(int color) {
        helpTextView.setTextColor(color);
    }

    public void setHelpTextSize(float size) {
        helpTextView.setTextSize(size);
    }

}
