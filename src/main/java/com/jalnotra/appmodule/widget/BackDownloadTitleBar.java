/*
 * A title bar with three areas. The left area finishes the host when the context is an Activity.
 * The center shows the title. The right area gets any listener passed to setOnClickListener, and
 * its red badge shows a pending count. updateTipCount adds pending and unread counts for the
 * badge, shows anything over nine as 9+, and also records titleLocked and a static flag in
 * AppConstants.
 */
package com.jalnotra.appmodule.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.contants.AppConstants;

import org.welvalor.support.util.DensityUtils;

public class BackDownloadTitleBar extends LinearLayout {
    private TextView titleText, rightTipView;

    // 未读数不大于 0 时为 true
    private boolean titleLocked = false;

    public BackDownloadTitleBar(Context context) {
        this(context, null);
    }


    public BackDownloadTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        setGravity(Gravity.CENTER_VERTICAL);

        LayoutInflater.from(getContext()).inflate(R.layout.widget_back_downlload_title_bar, this, true);

        findViewById(R.id.widget_back_download_title_left_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });

        titleText = (TextView) findViewById(R.id.widget_back_download_title_center_text);
        rightTipView = (TextView) findViewById(R.id.widget_back_download_title_right_tip);

        // The badge is red with 6dp rounded corners. setBackground exists only from API 16, so
        // older devices use setBackgroundDrawable. The badge starts hidden with the text 0.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(getContext(), 6));
        gradientDrawable.setColor(Color.parseColor("#ff2233"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rightTipView.setBackground(gradientDrawable);
        } else {
            rightTipView.setBackgroundDrawable(gradientDrawable);
        }
        rightTipView.setText("0");
        rightTipView.setVisibility(GONE);

    }


    public void setText(String text) {
        titleText.setText(text);
    }

    public void setTextColor(int color) {
        titleText.setTextColor(color);
    }

    public void setTextSize(float size) {
        titleText.setTextSize(size);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        findViewById(R.id.widget_back_download_title_right_layout).setOnClickListener(listener);
    }

    /**
     * Applies the same 9+ rule as updateTipCount but leaves titleLocked and the AppConstants flag
     * unchanged.
     */
    @Deprecated
    public void setCount(int count) {
        if (count > 0) {
            String textCount = null;
            if (count > 9) {
                textCount = "9+";
            } else {
                textCount = "" + count;
            }
            rightTipView.setText(textCount);
            rightTipView.setVisibility(VISIBLE);
        } else {
            rightTipView.setVisibility(GONE);
        }
    }

    /**
     * Example: pending 3 and unread 8 give 11, shown as 9+, with titleLocked false and the flag
     * true. Pending 0 and unread 2 show 2 with the flag false. Both zero hide the badge, lock the
     * title and set the flag true.
     */
    public void updateTipCount(int pendingCount, int unReadCount) {
        int count = pendingCount + unReadCount;

        titleLocked = !(unReadCount > 0);
        // This writes a static field, so the value is shared beyond this view instance.
        AppConstants.downloadTipFlag = pendingCount > 0 || unReadCount <= 0;

        if (count > 0) {
            String textCount = null;
            if (count > 9) {
                textCount = "9+";
            } else {
                textCount = "" + count;
            }
            rightTipView.setText(textCount);
            rightTipView.setVisibility(VISIBLE);
        } else {
            rightTipView.setVisibility(GONE);
        }
    }

    public boolean isTitleLocked() {
        return titleLocked;
    }
}
