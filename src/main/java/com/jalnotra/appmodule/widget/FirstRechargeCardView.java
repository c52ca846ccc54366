/*
 * Shows a recharge card as a horizontal LinearLayout that inflates a data-binding layout once at
 * construction and keeps references to its colour strips, texts and status icon. setStatus uses
 * the status value as an index into parallel three-entry arrays to pick a palette, a vertical
 * label and an icon, so callers must pass STATUS_UNUSED, STATUS_USED or STATUS_EXPIRED.
 * setDateRange turns two epoch strings into a "yyyy-MM-dd至yyyy-MM-dd" label. Both setters rely on
 * initView having run, which both constructors guarantee.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.databinding.FirstRechargeCardBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 充值卡view
 */
public class FirstRechargeCardView extends LinearLayout {
    /**
     * 未使用
     */
    public static final int STATUS_UNUSED = 0;
    /**
     * 已使用
     */
    public static final int STATUS_USED = 1;
    /**
     * 已过期
     */
    public static final int STATUS_EXPIRED = 2;
    ColorImageView leftColorView;
    ColorImageView rightColorView;

    View statusBar;
    TextView titleText;
    TextView subtitleText;
    TextView dateRangeText;
    ImageView statusIcon;
    TextView statusText;

    public FirstRechargeCardView(Context context) {
        this(context, null);
    }

    public FirstRechargeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        // The layout is inflated with a null parent and attachToParent false, then added by hand
        // on the next line, so its root becomes the single child of this view.
        FirstRechargeCardBinding iBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.widget_first_recharge_card, null, false);
        addView(iBinding.getRoot());
        leftColorView = iBinding.leftColorView;
        rightColorView = iBinding.rightColorView;
        statusBar = iBinding.statusBar;
        titleText = iBinding.titleText;
        subtitleText = iBinding.subtitleText;
        dateRangeText = iBinding.dateRangeText;

        statusIcon = iBinding.statusIcon;
        statusText = iBinding.statusText;
    }

    /**
     * Accepts epoch seconds or milliseconds as a decimal string. A 10-character value is taken as
     * seconds and padded with three zeros, so "1500000000" becomes 1500000000000 ms. Any other
     * length is parsed as milliseconds as it stands. The format uses the default locale and time
     * zone.
     */
    private String formatDate(String input) {
        if (input != null && input.length() == 10) {
            input = input + "000";
        }
        long timeStamp = Long.parseLong(input);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(timeStamp));
    }

    /**
     * 设置日期范围
     *
     * @param start 開始
     * @param end   结束
     */
    public void setDateRange(String start, String end) {
        // Both ends are formatted before the null check on the text view, so a non-numeric
        // timestamp makes Long.parseLong throw NumberFormatException even when there is no view to
        // update.
        String range = formatDate(start) + "至" + formatDate(end);
        if (dateRangeText != null)
            dateRangeText.setText(range);
    }

    /**
     * 设置狀態
     *
     * @param status 狀態
     */
    public void setStatus(int status) {
        // Each array below holds one entry per status and is indexed by the STATUS_ constants
        // 0..2, so any other value throws ArrayIndexOutOfBoundsException. Used and expired share
        // the same grey palette and differ only in label and icon.
        int[] mStatusColor = {
                getResources().getColor(R.color.colorPrimary),
                Color.parseColor("#eeeeee"),
                Color.parseColor("#eeeeee")};
        int[] mRightColor = {
                getResources().getColor(R.color.color_recharge_right),
                Color.parseColor("#d6d6d6"),
                Color.parseColor("#d6d6d6")};
        // The labels are split with newlines so they stack one character per line in the narrow
        // status column.
        String[] mStatusText = {"未\n使\n用", "已\n使\n用", "已\n过\n期"};
        int[] mMainTextColor = {
                Color.parseColor("#ffffff"),
                Color.parseColor("#7e7e7e"),
                Color.parseColor("#7e7e7e")};
        int[] mStatusTextColor = {
                Color.parseColor("#ffffff"),
                Color.parseColor("#999999"),
                Color.parseColor("#999999")};
        //设置左侧颜色
        leftColorView.setColor(mStatusColor[status]);
        //设置右侧颜色
        rightColorView.setColor(mRightColor[status]);
        //设置暗层背景
        statusBar.setBackgroundColor(mStatusColor[status]);

        titleText.setTextColor(mMainTextColor[status]);
        subtitleText.setTextColor(mMainTextColor[status]);
        dateRangeText.setTextColor(mMainTextColor[status]);


        statusText.setText(mStatusText[status]);
        // The status column reuses the right-strip colour as its background so it matches
        // rightColorView.
        statusText.setBackgroundColor(mRightColor[status]);
        statusText.setTextColor(mStatusTextColor[status]);

        int[] mStatusRes = {
                R.mipmap.ic_recharge_card_can_use,
                R.mipmap.ic_recharge_card_used,
                R.mipmap.ic_recharge_card_expired
        };
        statusIcon.setImageResource(mStatusRes[status]);
    }
}
