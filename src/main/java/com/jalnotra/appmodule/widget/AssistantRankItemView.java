/*
 * A TextView that serves as the download and install button for one game entry. setData stores the
 * game's package, version, URL and id. The download library then calls onPublish with a task, and
 * onPublish picks a label and color from the app's install state and the task's state. A click
 * reads the same install state and task state to install, launch, update, start, resume or pause
 * through DownloadRegistry. generalKey and the two URI methods give the download library this
 * game's key, source and target file.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.contants.GameDesc;
import com.jalnotra.appmodule.download.DownloadRegistry;
import com.jalnotra.appmodule.http.bean.recommend.GameInfo;
import com.jalnotra.appmodule.json.JsonParser;
import com.jalnotra.appmodule.util.AppInstallHelper;

import java.io.File;

import org.welvalor.download.DownloadListener;
import org.welvalor.download.DownloadTask;

public class AssistantRankItemView extends TextView implements DownloadListener {
    private GameInfo gameInfo;
    private DownloadTask task;
    private String initPackage;
    private String newVersion;
    private String downloadUrl;
    private String appId;

    /**
     * statusColors and statusTexts are parallel arrays: setStatus uses one index into both, so
     * they must keep eight entries in the same order. Indexes 5 and 6 share a label but have
     * different colors.
     */
    private int[] statusColors = new int[]{
            R.color.bg_download_install,
            R.color.bg_download_failed,
            R.color.bg_download_download,
            R.color.bg_download_resume,
            R.color.bg_download_update,
            R.color.bg_download_pause,
            R.color.bg_download_pause1,
            R.color.bg_download_open
    };

    private String[] statusTexts = new String[]{
            "安装",
            "失败",
            "下载",
            "继续",
            "更新",
            "暂停",
            "暂停",
            "打开"
    };

    public AssistantRankItemView(Context context) {
        this(context, null);
    }

    public AssistantRankItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClickListener();
    }

    private void initClickListener() {
        setOnClickListener(view -> onItemClick(view));
    }

    final void onItemClick(View view) {
        handleClick();
    }

    private void handleClick() {
        // The task arrives only through onPublish, so a click before the download library has
        // published one does nothing.
        if (task == null) {
            return;
        }

        Context context = getContext();

        // Install checks run only when both package and version are known. The returned code uses
        // the same numbering as setStatus, so code 7 is the case shown with the 打开 label.
        if (!TextUtils.isEmpty(initPackage) && !TextUtils.isEmpty(newVersion)) {
            int sign = AppInstallHelper.getInstallState(context, initPackage, newVersion);

            // 安装
            if (sign == 0) {
                AppInstallHelper.installApk(context, DownloadRegistry.getFilePath(initPackage));
                return;
            }

            // 打开
            if (sign == 7) {
                AppInstallHelper.launchApp(context, initPackage);
                return;
            }

            // 更新
            if (sign == 4 && new File(DownloadRegistry.getFilePath(getPackageName())).exists()) {
                GameDesc gameDesc = new GameDesc();
                gameDesc.setId(appId);
                gameDesc.setName(getName());
                gameDesc.setPackageName(initPackage);
                gameDesc.setUrl(downloadUrl);
                gameDesc.setVersion(newVersion);
                gameDesc.setIcon(getGameIcon());
                DownloadRegistry.updateDownload(context, generalKey(), downloadURI(), downloadFileURI(), getName(), JsonParser.toJson(gameDesc));
                return;
            }

        }

        // A new task, or one in state 16 (shown as 失败), starts a download from scratch. State 4
        // resumes, and states 1, 2 and 32 pause. Any other state, such as 8, does nothing here.
        if (task.isNew() || task.getState() == 16) {
            // 下载
            GameDesc gameDesc = new GameDesc();
            gameDesc.setId(appId);
            gameDesc.setName(getName());
            gameDesc.setPackageName(initPackage);
            gameDesc.setUrl(downloadUrl);
            gameDesc.setVersion(getVersionCode());
            gameDesc.setIcon(getGameIcon());
            DownloadRegistry.startDownload(context, generalKey(), downloadURI(), downloadFileURI(),
                    getName(), JsonParser.toJson(gameDesc));
        } else if (task.getState() == 4) {
            // 继续下载
            DownloadRegistry.resumeDownload(context, task.getKey());
        } else if (task.getState() == 2 ||
                task.getState() == 32 || task.getState() == 1) {
            DownloadRegistry.pauseDownload(context, task.getKey());
        }
    }

    private String getGameIcon() {
        return gameInfo.getPic();
    }

    private String getVersionCode() {
        return newVersion;
    }

    private String getPackageName() {
        return gameInfo.getInit_package();
    }

    private String getName() {
        return gameInfo.getGame();
    }

    /**
     * Call this before the view is published to the download library, so that the key and URIs
     * come from this game. Until then generalKey returns an empty string and downloadURI returns
     * null.
     */
    public void setData(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
        initPackage = gameInfo.getInit_package();
        newVersion = gameInfo.getNew_version();
        downloadUrl = gameInfo.getDownurl();
        appId = gameInfo.getAppid();
    }

    @Override
    public String generalKey() {
        return gameInfo == null ? "" : DownloadRegistry.getKey(gameInfo.getInit_package());
    }

    @Override
    public Uri downloadURI() {
        return gameInfo == null ? null : Uri.parse(gameInfo.getDownurl());
    }

    /**
     * Returns null if no data is set, the package name is empty, or the registry gives no path.
     * Otherwise it returns a file URI for that path.
     */
    @Override
    public Uri downloadFileURI() {
        Uri uri = null;

        if (gameInfo != null) {
            String init_package = gameInfo.getInit_package();

            if (!TextUtils.isEmpty(init_package)) {
                String path = DownloadRegistry.getFilePath(init_package);

                if (path != null) {
                    uri = Uri.fromFile(new File(path));
                }
            }
        }

        return uri;
    }

    private void setStatus(int index) {
        setText(statusTexts[index]);
        setTextColor(getResources().getColor(statusColors[index]));
    }

    @Override
    public void onPublish(DownloadTask task) {
        this.task = task;

        Context context = getContext();

        if (!TextUtils.isEmpty(newVersion) && !TextUtils.isEmpty(initPackage)) {
            int code = AppInstallHelper.getInstallState(context, initPackage, newVersion);

            // Install codes 0 and 7 set the task to state 8 and show the install or open label.
            // Code 4 does the same only for a new task, so a download already under way keeps
            // showing its own state.
            if (code == 0) {
                this.task.setState(8);
                setStatus(0);
                return;
            }

            if (code == 7) {
                this.task.setState(8);
                setStatus(7);
                return;
            }

            if (code == 4 && this.task.isNew()) {
                this.task.setState(8);
                setStatus(4);
                return;
            }
        }

        // Task states map to labels: 16 to 失败, 8 to 安装, 4 to 继续, 1 and 32 to the first 暂停, and 2
        // to the second 暂停. Any other state leaves the previous label and color in place.
        if (this.task.isNew()) {
            setStatus(2);
        } else {
            int action = this.task.getState();
            if (action == 16) {
                setStatus(1);
            } else if (action == 8) {
                setStatus(0);
            } else if (action == 4) {
                setStatus(3);
            } else if (action == 1) {
                setStatus(5);
            } else if (action == 32) {
                setStatus(5);
            } else if (action == 2) {
                setStatus(6);
            }
        }
    }
}
