/*
 * Renders a download-state button as a TextView with a rounded GradientDrawable background whose
 * colour and label follow the current status. setStatus stores any code but restyles only for
 * 0..7, looking up the parallel statusColorIds and statusLabels arrays. Codes 8 and 9 are left to
 * subclasses, which reach the same drawable through the protected backgroundDrawable field.
 * setDownloadInfo only stores the URL and package name, and getStatus returns the last value
 * passed to setStatus.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.jalnotra.appmodule.R;
import org.welvalor.support.util.DensityUtils;

public class GameDownloadView extends TextView {

    /**************
     * 下载按钮状态：安装
     */
    public static final int STATUS_INSTALL = 0;
    /**
     * 下载按钮状态：失败
     */
    public static final int STATUS_FAILED = 1;
    /**
     * 下载按钮状态：下载
     */
    public static final int STATUS_DOWNLOAD = 2;
    /**
     * 下载按钮状态：继续
     */
    public static final int STATUS_RESUME = 3;
    /**
     * 下载按钮状态：更新
     */
    public static final int STATUS_UPDATE = 4;
    /**
     * 下载按钮状态：暂停
     */
    public static final int STATUS_PAUSE = 5;
    /**
     * 下载按钮状态：暂停1
     */
    public static final int STATUS_PAUSE_ALT = 6;
    /**
     * 下载按钮状态：打开
     */
    public static final int STATUS_OPEN = 7;
    /**
     * 預約
     */
    public static final int STATUS_RESERVE = 8;
    /**
     * 已預約
     */
    public static final int STATUS_RESERVED = 9;
    /**
     * Created once in initView and set as this view's background. Later colour changes mutate it
     * in place instead of replacing the background.
     */
    protected GradientDrawable backgroundDrawable;
    /*************
     * 游戏下載地址
     */
    protected String apkUrl;
    /**
     * 游戏包名
     */
    protected String packageName;
    /**
     * Starts at STATUS_DOWNLOAD and holds any int passed to setStatus, including codes outside the
     * styled range.
     */
    private int currentStatus = STATUS_DOWNLOAD;
    /**
     * Index i matches status code i, so the eight entries cover STATUS_INSTALL through
     * STATUS_OPEN. This array and statusLabels must grow together if a code is added.
     */
    private int[] statusColorIds =
            new int[]{
                    R.color.bg_download_install,
                    R.color.bg_download_failed,
                    R.color.bg_download_download,
                    R.color.bg_download_resume,
                    R.color.bg_download_update,
                    R.color.bg_download_pause,
                    R.color.bg_download_pause1,
                    R.color.bg_download_open};
    private String[] statusLabels =
            new String[]{"安装", "失败", "下载", "继续", "更新", "暂停", "暂停", "打开"};

    public GameDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GameDownloadView(Context context) {
        this(context, null);
    }

    private void initView() {
        backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setCornerRadius(dpToPx(2));
        backgroundDrawable.setColor(statusColorIds[STATUS_DOWNLOAD]);
        // setBackground exists only from API 16, so older releases use the deprecated setter.
        if (Build.VERSION.SDK_INT < 16) {
            setBackgroundDrawable(backgroundDrawable);
        } else {
            setBackground(backgroundDrawable);
        }
        setPadding(dpToPx(8), dpToPx(4), dpToPx(8), dpToPx(4));
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setStatus(STATUS_DOWNLOAD);
    }

    private int dpToPx(float dp) {
        return DensityUtils.dip2px(getContext(), dp);
    }

    public void setStatus(int status) {
        currentStatus = status;
        // The range check keeps both array lookups in bounds. Codes outside 0..7 are stored but
        // leave the text and colour as they were.
        if (currentStatus >= STATUS_INSTALL && currentStatus <= STATUS_OPEN) {
            if (!TextUtils.isEmpty(apkUrl) && !TextUtils.isEmpty(packageName)) {
            }

            backgroundDrawable.setColor(getResources().getColor(statusColorIds[currentStatus]));
            setText(statusLabels[currentStatus]);
        }
    }

    /**
     * 设置下載信息
     *
     * @param downUrl     下載地址
     * @param packageName 包名
     */
    public void setDownloadInfo(String downUrl, String packageName) {
        this.apkUrl = downUrl;
        this.packageName = packageName;
    }

    public int getStatus() {
        return currentStatus;
    }
}
