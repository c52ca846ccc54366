/*
 * setData stores the DownData and copies its package name, version, download URL and app id into
 * fields, which the click and publish paths then read. onPublish stores the DownloadTask it is
 * given. It then sets the button status and progress bar, first from the app's install state and
 * then from the task's status. performAction, run by the download button, uses the same two inputs
 * to decide its action: install, open, record an existing file as a finished download, pause,
 * resume or start. A tap elsewhere on the card goes to GameLauncher.launch.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.contants.GameDesc;
import com.jalnotra.appmodule.databinding.WidgetRankTopViewBinding;
import com.jalnotra.appmodule.http.bean.recommend.DownData;
import com.jalnotra.appmodule.util.AppInstallHelper;
import com.jalnotra.appmodule.download.DownloadRegistry;
import com.jalnotra.appmodule.json.JsonParser;
import com.jalnotra.appmodule.launcher.GameLauncher;

import java.io.File;

import org.welvalor.download.DownloadListener;
import org.welvalor.download.DownloadTask;
import org.welvalor.support.image.ImageLoader;
import org.welvalor.support.util.DensityUtils;

/**
 * Ranking card for one game whose button reflects and drives its download and install state
 * through DownloadListener callbacks.
 */
public class RankTopView extends LinearLayout implements DownloadListener {

    private String packageName;
    private String downloadUrl;
    private String version;
    /**
     * Created by initBinding, which runs first in applyAttributes, so it is set before any other
     * use.
     */
    private WidgetRankTopViewBinding binding;
    /**
     * Null until setData runs. onInfoClick, the private getters and onPublish's install branch all
     * read it, so setData has to come first.
     */
    private DownData data;
    /**
     * Set only by onPublish. Until the first publish, performAction returns at once, so a tap on
     * the button does nothing.
     */
    private DownloadTask downloadTask;
    private String appId;

    public RankTopView(Context context) {
        this(context, null);
    }

    public RankTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    private void applyAttributes(AttributeSet attrs) {
        initBinding();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RankTopView);
        // Index 1 is read as an integer bottom padding in dp, 20 when absent. Index 0 is the rank
        // label, and index 2 is the crown tint, white by default.
        int paddingBottom = typedArray.getInt(1, 20);
        String label = typedArray.getString(0);
        int flagColor = typedArray.getColor(2, Color.WHITE);
        typedArray.recycle();
        binding.containerLayout.setPadding(0, 0, 0, DensityUtils.dp2px(getContext(), paddingBottom));
        binding.rankLabel.setText(label);
        Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(R.mipmap.ic_rank_crown_flag));
        DrawableCompat.setTint(drawable, flagColor);
        binding.crownFlag.setImageDrawable(drawable);
        // The card and its download button have separate listeners. A tap on the button is handled
        // by the button and does not reach the card's listener.
        setOnClickListener(this::onInfoClick);
        binding.downloadButton.setOnClickListener(this::onItemClick);
    }

    final void onInfoClick(View v) {
        // The app id comes from data.getAppid(), not from the appId field, so setAppId does not
        // change which game is launched.
        GameLauncher.launch(getContext(), data.getAppid(), packageName, version, false,true);
    }

    private void onItemClick(View v) {
        performAction();
    }

    private void performAction() {
        if (downloadTask == null)
            return;
        Context context = getContext();
        // The install-state checks run only when both package name and version are known.
        // Otherwise control goes straight to the task-status logic below.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(version)) {
            // State 0 installs the APK stored for the package, and state 7 opens the installed
            // app. State 4 with an existing APK file records it as a completed download. Each of
            // these returns before the task-status logic. Any other state, or state 4 with no
            // file, falls through.
            int state = AppInstallHelper.getAppState(context, packageName, version);
            if (state == 0) {
                AppInstallHelper.installApk(context, DownloadRegistry.getApkPath(packageName));
                return;
            } else if (state == 7) {
                AppInstallHelper.openApp(context, packageName);
                return;
            } else if (state == 4) {
                // The path is built from data through getPackageName, not from the packageName
                // field. setData makes the two equal.
                File apkFile = new File(DownloadRegistry.getApkPath(getPackageName()));
                if (apkFile.exists()) {
                    GameDesc gameDesc = new GameDesc();
                    gameDesc.setId(appId);
                    gameDesc.setName(getName());
                    gameDesc.setPackageName(packageName);
                    gameDesc.setUrl(downloadUrl);
                    gameDesc.setVersion(version);
                    gameDesc.setIcon(getGameIcon());
                    DownloadRegistry.addCompletedDownload(context, this.generalKey(), this.downloadURI(), this.downloadFileURI(), getName(), JsonParser.toJson(gameDesc));
                    return; //避免下面的重复下载
                }
            }
        }
        // For a task that is not completed and not in status 16: status 4 resumes, status 2, 32 or
        // 1 pauses, and any other status does nothing. A completed task, or status 16, starts a
        // new download described by a fresh GameDesc.
        if (!downloadTask.isCompleted() && downloadTask.getStatus() != 16) {
            if (downloadTask.getStatus() == 4) {
                DownloadRegistry.resumeDownload(context, downloadTask.getId());
            } else if (downloadTask.getStatus() == 2
                    || downloadTask.getStatus() == 32
                    || downloadTask.getStatus() == 1) {
                DownloadRegistry.pauseDownload(context, downloadTask.getId());
            }
        } else {
            // The version here comes from getVersionCode, which returns the same version field
            // used by the state-4 branch above.
            GameDesc gameDesc = new GameDesc();
            gameDesc.setId(appId);
            gameDesc.setName(this.getName());
            gameDesc.setPackageName(packageName);
            gameDesc.setUrl(downloadUrl);
            gameDesc.setVersion(this.getVersionCode());
            gameDesc.setIcon(getGameIcon());
            DownloadRegistry.startDownload(context, this.generalKey(), this.downloadURI(), this.downloadFileURI(), getName(),
                    JsonParser.toJson(gameDesc));
        }
    }

    private String getGameIcon() {
        return data.getPic();
    }

    private String getVersionCode() {
        return version;
    }

    private String getPackageName() {
        return data.getInit_package();
    }

    private String getName() {
        return data.getGame();
    }

    private void initBinding() {
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.widget_rank_top_view, this, true);
    }

    public void setData(DownData data) {
        this.data = data;
        ImageLoader.load(binding.gameIcon, this.data.getPic());
        binding.gameName.setText(data.getGame());
        binding.gameType.setText(data.getTypeName());
        binding.firstReleaseFlag.setVisibility(data.isFirstRelease() ? View.VISIBLE : View.GONE);
        packageName = data.getInit_package();
        version = data.getVersion();
        downloadUrl = data.getDownurl();
        appId = data.getAppid();
    }

    @Override
    public String generalKey() {
        // Before setData runs, these methods return an empty key and null URIs instead of
        // dereferencing null data.
        return data == null ? "" : DownloadRegistry.getDownloadKey(data.getInit_package());
    }

    @Override
    public Uri downloadURI() {
        return data == null ? null : Uri.parse(data.getDownurl());
    }

    @Override
    public Uri downloadFileURI() {
        if (data == null) return null;
        String packageName = data.getInit_package();
        // The result is null when the package name is empty or the registry returns no path.
        if (!TextUtils.isEmpty(packageName)) {
            String path = DownloadRegistry.getApkPath(packageName);
            return path != null ? Uri.fromFile(new File(path)) : null;
        }
        return null;
    }

    @Override
    public void onPublish(DownloadTask downloadTask) {
        // The task is stored first, so performAction sees the latest task even when one of the
        // install-state branches below returns early.
        this.downloadTask = downloadTask;
        Context context = getContext();
        if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(packageName)) {
            binding.downloadButton.setDownloadInfo(data.getDownurl(), packageName);
            // For install state 0, for state 7, and for state 4 with a completed task, the task
            // status is set to 8 and the button shows 0, 7 or 4. The progress bar is hidden and
            // the method returns.
            int state = AppInstallHelper.getAppState(context, packageName, version);
            if (state == 0) {
                downloadTask.setStatus(8);
                binding.downloadButton.setStatus(0);
                binding.progressBar.setVisibility(View.GONE);
                return;
            } else if (state == 7) {
                downloadTask.setStatus(8);
                binding.downloadButton.setStatus(7);
                binding.progressBar.setVisibility(View.GONE);
                return;
            } else if (state == 4) {
                if (downloadTask.isCompleted()) {
                    downloadTask.setStatus(8);
                    binding.downloadButton.setStatus(4);
                    binding.progressBar.setVisibility(View.GONE);
                    return;
                }
            }
        }
        // Otherwise a completed task shows button status 2. An incomplete task maps its status as
        // follows: 16 to 1, 8 to 0, 4 to 3, 1 and 32 to 5, and 2 to 6; the last three also show
        // progress. Any other status leaves the button and bar unchanged.
        if (this.downloadTask.isCompleted()) {
            binding.progressBar.setVisibility(View.GONE);
            binding.downloadButton.setStatus(2);
        } else {
            int state = downloadTask.getStatus();
            if (state == 16) {
                binding.progressBar.setVisibility(View.GONE);
                binding.downloadButton.setStatus(1);
            } else if (state == 8) {
                binding.progressBar.setVisibility(View.GONE);
                binding.downloadButton.setStatus(0);
            } else if (state == 4) {
                binding.progressBar.setVisibility(View.GONE);
                binding.downloadButton.setStatus(3);
            } else if (state == 1) {
                binding.downloadButton.setStatus(5);
                binding.progressBar.setVisibility(View.VISIBLE);
                // Progress is downloaded bytes over total bytes, as a float, times 100, then
                // truncated to an int. For example, 1,000 of 4,000 bytes gives 25.
                binding.progressBar.setProgress((int) (((float) downloadTask.getDownloadedBytes() / downloadTask.getTotalBytes()) * 100));
            } else if (state == 32) {
                binding.downloadButton.setStatus(5);
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.progressBar.setProgress((int) (((float) downloadTask.getDownloadedBytes() / downloadTask.getTotalBytes()) * 100));
            } else if (state == 2) {
                binding.downloadButton.setStatus(6);
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.progressBar.setProgress((int) (((float) downloadTask.getDownloadedBytes() / downloadTask.getTotalBytes()) * 100));
            }
        }
    }
}
