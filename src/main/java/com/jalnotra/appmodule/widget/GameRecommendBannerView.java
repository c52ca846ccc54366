/*
 * Builds a vertically stacked banner from a title line, a content line and an image, all
 * configured from XML attributes of the GameRecommendBannerView styleable. readAttributes reads
 * the sizes, texts, colours and image resource, recycles the array and then calls initViews.
 * initViews creates the three children in that order and applies the stored values. The public
 * setters can later replace the texts or the image, and each text change reapplies the colour read
 * from XML.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotra.appmodule.R;
import org.welvalor.support.util.DensityUtils;

import org.welvalor.support.widget.RippleLinearLayout;

public class GameRecommendBannerView extends RippleLinearLayout {
    private int imageWidth;
    private int imageHeight;
    private int imageTopMargin;
    private String titleText;
    private int titleColor;

    private String contentText;
    private int contentColor;
    private int imageResId;

    private ImageView bannerImage;
    private TextView titleView, contentView;

    public GameRecommendBannerView(Context context) {
        this(context, null);
    }

    public GameRecommendBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.GameRecommendBannerView);
        // Index 0 is the image resource, 1 to 3 are the image width, height and top margin in
        // pixels, 4 and 5 are the title and its colour, and 6 and 7 are the content and its
        // colour. Missing dimensions default to 0.
        imageWidth = (int) typedArray.getDimension(1, 0f);
        imageHeight = (int) typedArray.getDimension(2, 0f);
        imageTopMargin = (int) typedArray.getDimension(3, 0f);

        titleText = typedArray.getString(4);
        titleColor = typedArray.getColor(5, Color.GRAY);

        contentText = typedArray.getString(6);
        contentColor = typedArray.getColor(7, Color.LTGRAY);

        imageResId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        // Runs only after every attribute is read, because the image's layout params use the
        // stored width, height and margin.
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = new TextView(getContext());
        titleView.setSingleLine();
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(19f);//19
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dpToPx(6f), dpToPx(3f), dpToPx(6f), 0);
        addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(getContext());
        contentView.setSingleLine();
        contentView.setIncludeFontPadding(false);
        contentView.setTextSize(12f);//12
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(dpToPx(6f), dpToPx(7f), dpToPx(6f), 0);
        addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        bannerImage = new ImageView(getContext());
        // FIT_XY stretches the picture to exactly the width and height from XML and does not keep
        // its aspect ratio.
        bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // With no size attributes the image is 0 x 0 and takes no visible space.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        layoutParams.topMargin = imageTopMargin;
        addView(bannerImage, layoutParams);

        setTitleText(titleText);
        setContentText(contentText);
        setImageSrcResourceId(imageResId);
    }

    /**
     * A null text becomes an empty string. The colour is always the one read from XML.
     */
    public void setTitleText(String text) {
        titleView.setTextColor(titleColor);
        titleView.setText(text == null ? "" : text);
    }

    public void setContentText(String text) {
        contentView.setTextColor(contentColor);
        contentView.setText(text == null ? "" : text);
    }

    /**
     * A resource id of 0, which is the default when the attribute is absent, is skipped so the
     * current image stays.
     */
    public void setImageSrcResourceId(int resId) {
        if (resId != 0) {
            bannerImage.setImageResource(resId);

        }
    }

    private int dpToPx(float dp) {
        return DensityUtils.dip2px(getContext(), dp);
    }
}
