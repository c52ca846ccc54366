/*
 * A title bar with a back area, a center title and a right-hand text button. The back area
 * finishes the host when the context is an Activity, and the right text turns grey while pressed.
 * setTitle locks the title so later setText calls leave it alone. setOnClickListener is overridden
 * to attach listeners to the right text rather than to the bar.
 */
package com.jalnotra.appmodule.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotra.appmodule.R;

public class BackTitleBar extends LinearLayout {
    private TextView titleView, rightTextView;

    // 调用 setTitle 后锁定标题，之后 setText 不再修改标题
    private boolean titleLocked = false;

    public BackTitleBar(Context context) {
        this(context, null);
    }


    public BackTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        setGravity(Gravity.CENTER_VERTICAL);

        LayoutInflater.from(getContext()).inflate(R.layout.widget_back_title_bar, this, true);

        findViewById(R.id.widget_back_title_left_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });

        rightTextView = (TextView) findViewById(R.id.widget_back_title_right_text);
        titleView = (TextView) findViewById(R.id.widget_back_title_center_text);

        // The pressed entry must come first: ColorStateList uses the first matching entry, and the
        // empty state matches every state. The result is grey while pressed and white otherwise.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{},
        };
        int[] colors = new int[]{
                Color.parseColor("#a8a8a8"),
                Color.parseColor("#ffffff"),
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);

        rightTextView.setTextColor(colorStateList);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The null check skips the call if the right text view has not been looked up yet.
        if (rightTextView != null) {
            rightTextView.setOnClickListener(listener);
        }
    }

    public void setText(String text) {
        if (!titleLocked) {
            titleView.setText(text);
        }
    }

    /**
     * Nothing shown here clears the lock, so once setTitle is used only setTitle changes the
     * title.
     */
    public void setTitle(String title) {
        titleLocked = true;
        titleView.setText(title);
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTextSize(float size) {
        titleView.setTextSize(size);
    }


    /**
     * INVISIBLE keeps the back area's space, so the rest of the bar does not shift.
     */
    public void setHideBackButton(boolean hide) {
        if (hide) {
            findViewById(R.id.widget_back_title_left_layout).setVisibility(INVISIBLE);
        } else {
            findViewById(R.id.widget_back_title_left_layout).setVisibility(VISIBLE);
        }
    }

    /**
     * Null or empty text is ignored. Otherwise the right text becomes visible and the right layout
     * is hidden in its place.
     */
    public void setRightText(String text) {
        if (rightTextView != null && !TextUtils.isEmpty(text)) {
            rightTextView.setText(text);
            rightTextView.setVisibility(VISIBLE);
            findViewById(R.id.widget_back_title_right_layout).setVisibility(GONE);
        }
    }
}
