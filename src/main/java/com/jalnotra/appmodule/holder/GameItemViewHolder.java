package com.jalnotra.appmodule.holder;

import android.content.Context;

import com.jalnotra.appmodule.databinding.GameListItemBinding;
import com.jalnotra.appmodule.http.bean.recommend.DownData;

import org.welvalor.support.holder.BindingViewHolder;

/**
 * One row of a game list. It knows the game it shows (id, name, address, package, version), and
 * the download manager that reports that game's progress to it while the row is attached.
 */
public class GameItemViewHolder extends BindingViewHolder<GameListItemBinding> {
    /** A screen that wants to know when a row opens an installed game. */
    public interface OnOpenPackageListener {
        void onOpenPackage(Context context, String packageName);
    }

    private String appId;
    private String gameName;
    private String downloadUrl;
    private String packageName;
    private String version;
    private int book;
    private DownData data;
    private Object downloadManager;

    public GameItemViewHolder(GameListItemBinding binding) {
        super(binding);
    }

    public void bindData(DownData data) {
        this.data = data;
        setAppId(data.getAppid());
        setGameName(data.getGame());
        setDownloadUrl(data.getDownurl());
        setPackageName(data.getInit_package());
        setVersion(data.getVersion());
        setBook(data.getBook());
    }

    public DownData getData() {
        return data;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppid(String appId) {
        setAppId(appId);
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGame(String gameName) {
        setGameName(gameName);
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDownUrl(String downloadUrl) {
        setDownloadUrl(downloadUrl);
    }

    public void setDownurl(String downloadUrl) {
        setDownloadUrl(downloadUrl);
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setInitPackage(String packageName) {
        setPackageName(packageName);
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /** The game's booking state (1: booked). */
    public void setBook(int book) {
        this.book = book;
    }

    public int getBook() {
        return book;
    }

    /** Reports of this manager reach the row until it is detached. */
    public void attachTo(Object manager) {
        downloadManager = manager;
    }

    public void detachFrom(Object manager) {
        if (downloadManager == manager) {
            downloadManager = null;
        }
    }

    public Object getDownloadManager() {
        return downloadManager;
    }

    public void attach(Object manager) {
        attachTo(manager);
    }

    public void detach(Object manager) {
        detachFrom(manager);
    }

    public void attachObserver(Object manager) {
        attachTo(manager);
    }

    public void detachObserver(Object manager) {
        detachFrom(manager);
    }

    public void attachMonitor(Object manager) {
        attachTo(manager);
    }

    public void detachMonitor(Object manager) {
        detachFrom(manager);
    }

    public void addWatcher(Object manager) {
        attachTo(manager);
    }

    public void removeWatcher(Object manager) {
        detachFrom(manager);
    }

    public void bindDownloader(Object manager) {
        attachTo(manager);
    }

    public void unbindDownloader(Object manager) {
        detachFrom(manager);
    }

    public void bindDownload(Object manager) {
        attachTo(manager);
    }

    public void unbindDownload(Object manager) {
        detachFrom(manager);
    }

    public void addDownloadObserver(Object manager) {
        attachTo(manager);
    }
}
