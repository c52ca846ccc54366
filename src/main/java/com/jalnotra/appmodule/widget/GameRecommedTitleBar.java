/*
 * Builds a vertical title bar: a status-bar spacer followed by an inflated layout with a user
 * icon, a rounded search box and a download area with a red count badge. initAttributes must run
 * before initViews so that the spacer sits above the inflated content. Callers attach click
 * listeners, change the search text and background, and push message and update counts through
 * updateCounts, which also writes a shared flag in AppConstants. setAlpha is overridden to do
 * nothing, so calls to it leave the bar's alpha unchanged.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.contants.AppConstants;
import org.welvalor.support.util.DensityUtils;

public class GameRecommedTitleBar extends LinearLayout {
    private View userIconView, downloadView;
    private TextView searchText, //保存文本信息
            countBadge; //保存数量信息
    private int barHeight;
    private GradientDrawable searchBackground = null;
    private int searchBgColor = 0xFFFFFFFF;
    /**
     * Field initialisers run after the LinearLayout constructor, so getContext() is already set
     * here. The 30 dp radius is converted to pixels once.
     */
    private float searchCornerRadius = DensityUtils.dip2px(getContext(), 30f);
    /**
     * Set by updateCounts to true when the update count is zero or negative. It stays false until
     * updateCounts is first called.
     */
    private boolean downloadIdle = false;

    private View statusBarSpacer = null;
    private boolean statusBarInset = false; //是否有状态栏高度

    private int barColor = 0;

    public GameRecommedTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initViews();
    }

    public GameRecommedTitleBar(Context context) {
        this(context, null);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        statusBarInset = typedArray.getBoolean(0, false);
        // TitleBar index 0 gives the inset flag and index 1 the bar colour, which defaults to
        // colorPrimary.
        barColor = typedArray.getColor(1, getResources().getColor(R.color.colorPrimary));
        typedArray.recycle();
        statusBarSpacer = new View(getContext());
        // The spacer is added before the layout is inflated into this view, so it becomes the
        // first child and pushes the bar below the status bar. Without the inset it is 0 px tall.
        int statusBarHeight = statusBarInset ? DensityUtils.getStatusBarHeight(context) : 0; //获取高度
        addView(statusBarSpacer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight)); //设置状态栏
    }

    @Override
    public void setAlpha(float alpha) {
        //忽略透明度变化
    }

    private void initViews() {
        // Exceptions from inflating or styling are caught and printed, so construction still
        // completes if a view lookup fails.
        try {
            setGravity(Gravity.CENTER_VERTICAL);
            LayoutInflater.from(getContext()).inflate(R.layout.widget_game_recommend_title_bar, this);
            searchText = (TextView) findViewById(R.id.widget_game_recommend_title_center_text);
            // Applies the default white background with a 30 dp radius, using the values already
            // held in the fields.
            applySearchBackground(searchBgColor, searchCornerRadius);
            countBadge = (TextView) findViewById(R.id.widget_game_recommend_title_right_tip);  //数量角标
            userIconView = findViewById(R.id.widget_game_recommend_title_left_layout);
            downloadView = findViewById(R.id.widget_game_recommend_title_right_layout);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(DensityUtils.dip2px(getContext(), 6f));
            gradientDrawable.setColor(Color.parseColor("#ff2233"));
            // setBackground exists only from API 16, so older releases use the deprecated setter.
            if (Build.VERSION.SDK_INT >= 16) {
                countBadge.setBackground(gradientDrawable);
            } else {
                countBadge.setBackgroundDrawable(gradientDrawable);
            }
            // The badge starts at 0 and hidden. Only setCount or updateCounts make it visible.
            countBadge.setText("0");
            countBadge.setVisibility(GONE);
            // This default search text stays until setHint replaces it.
            searchText.setText("诛仙");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the colour and radius and applies them to the search box.
     */
    public void setSearchBackground(int color, float radius) {
        searchBgColor = color;
        searchCornerRadius = radius;
        applySearchBackground(color, radius);
    }

    /**
     * Creates the drawable on the first call and mutates it afterwards, so repeated calls reuse
     * one background object. The radius is in pixels.
     */
    private void applySearchBackground(int color, float radius) {
        try {
            if (searchBackground == null) {
                searchBackground = new GradientDrawable();
            }
            searchBackground.setCornerRadius(radius);
            searchBackground.setColor(color);
            //根据sdk版本用不同方法设置背景
            if (Build.VERSION.SDK_INT >= 16) {
                searchText.setBackground(searchBackground);
            } else {
                searchText.setBackgroundDrawable(searchBackground);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击用户头像
    public void setOnUserIconClickListener(OnClickListener listener) {
        userIconView.setOnClickListener(listener);
    }

    public void setOnSearchClickListener(OnClickListener listener) {
        searchText.setOnClickListener(listener);
    }

    public void setOnDownloadClickListener(OnClickListener listener) {
        downloadView.setOnClickListener(listener);
    }

    @Deprecated //过时方法
    public void setCount(int count) {
        if (count > 0) {
            // Counts above 9 collapse to "9+" to fit the badge: 12 shows "9+" and 7 shows "7".
            String countStr = count > 9 ? "9+" : count + "";
            countBadge.setText(countStr);
            countBadge.setVisibility(VISIBLE);
        } else {
            countBadge.setVisibility(GONE); //如果数字为0，设置不可见
        }
    }

    /**
     * Shows the sum of both counts on the badge. With msg 3 and up 8 the sum is 11, shown as "9+",
     * downloadIdle is false and showMessageTip is true. With msg 0 and up 0 the badge is hidden
     * and both flags are true. With msg 0 and up 2 the badge shows "2" and both flags are false.
     */
    public void updateCounts(int msg, int up) {
        int count = msg + up;
        downloadIdle = up <= 0;
        AppConstants.showMessageTip = msg > 0 || up <= 0;
        if (count > 0) {
            String countStr = count > 9 ? "9+" : count + "";
            countBadge.setText(countStr);
            countBadge.setVisibility(VISIBLE);
        } else {
            countBadge.setVisibility(GONE); //如果数字为0，设置不可见
        }
    }

    public boolean isDownloadIdle() {
        return downloadIdle;
    }

    public void setHint(String hint) { //设置搜索框文字
        searchText.setText(hint);
    }

    public String getHint() {
        return (String) searchText.getText();
    }

}
