/*
 * Builds a vertical title bar from a coloured status-bar spacer and an inflated back-title layout
 * with left, centre and right areas. readAttributes adds the spacer first, and initViews then
 * inflates the layout below it. initViews makes the left area finish the hosting Activity, hides
 * that area and shows the right one. The text setters style the centre title, and
 * setOnClickListener is redirected to the right area instead of the whole bar.
 */
package com.jalnotra.appmodule.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotra.appmodule.R;
import org.welvalor.support.util.DensityUtils;

public class HomeGiftTitleBar extends LinearLayout {
    private TextView centerTitle;
    private View statusBarView = null;
    private boolean statusBarInset = false;
    private int statusBarColor = 0;

    public HomeGiftTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);//读取属性
        initViews();
    }

    public HomeGiftTitleBar(Context context) {
        this(context, null);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);//竖直排列
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        statusBarInset = typedArray.getBoolean(0, false);//是否预留状态栏高度
        statusBarColor = typedArray.getColor(1, getResources().getColor(R.color.colorPrimary));
        typedArray.recycle();
        //设置状态栏
        statusBarView = new View(getContext());
        statusBarView.setBackgroundColor(statusBarColor);//状态栏颜色
        // The spacer takes the status bar height only when the inset attribute is true. Otherwise
        // it is 0 px tall but still present.
        int statusBarHeight = statusBarInset ? DensityUtils.getStatusBarHeight(context) : 0;//状态栏高度
        addView(statusBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
    }

    private void initViews() {
        setGravity(Gravity.CENTER_VERTICAL);//居中显示
        LayoutInflater.from(getContext()).inflate(R.layout.widget_back_title_bar, this);
        findViewById(R.id.widget_back_title_left_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing needs the view's context to be an Activity. With any other context,
                // including one that wraps an Activity, the click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });

        centerTitle = (TextView) findViewById(R.id.widget_back_title_center_text);

        // The back area starts hidden even though its click handler is set. Callers show it with
        // setHideBackButton(false).
        setHideBackButton(true);

        findViewById(R.id.widget_back_title_right_layout).setVisibility(VISIBLE);
        centerTitle.setText("游戏礼包");
    }

    public void setText(String title) {
        centerTitle.setText(title);
    }

    public void setTextColor(int color) {
        centerTitle.setTextColor(color);
    }

    public void setTextSize(float size) {
        centerTitle.setTextSize(size);
    }


    public void setHideBackButton(boolean hide) {
        if (hide) {
            // INVISIBLE hides the area but keeps its space in the layout.
            findViewById(R.id.widget_back_title_left_layout).setVisibility(INVISIBLE);
        } else {
            findViewById(R.id.widget_back_title_left_layout).setVisibility(VISIBLE);
        }
    }

    /**
     * Overrides the View method, so a listener passed here fires only for the right area and the
     * bar itself gets no listener.
     */
    @Override
    public void setOnClickListener(final OnClickListener l) {
        View view = findViewById(R.id.widget_back_title_right_layout);
        if (view != null) {
            view.setOnClickListener(l);
        }
    }
}
