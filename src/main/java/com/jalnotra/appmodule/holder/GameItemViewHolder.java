/*
 * Binds one game row to its download state. bindData copies the fields of a DownData into the
 * holder, and the DownloadListener methods build the download key, source Uri and target file Uri
 * from those fields. So bindData or the setters must run before the row is attached to a manager.
 * While attached, the manager's onPublish reports are written into whichever row model the binding
 * carries. The holder listens to at most one manager at a time, and every attach and detach method
 * forwards to attachTo and detachFrom.
 */
package com.jalnotra.appmodule.holder;

import android.content.Context;
import android.net.Uri;

import androidx.databinding.ViewDataBinding;

import com.jalnotra.appmodule.databinding.AdapterBookGameListItemBinding;
import com.jalnotra.appmodule.databinding.GameListItemBinding;
import com.jalnotra.appmodule.download.DownloadRegistry;
import com.jalnotra.appmodule.http.bean.recommend.DownData;
import com.jalnotra.appmodule.model.GameItemViewModel;

import org.welvalor.download.DownloadListener;
import org.welvalor.download.DownloadObserver;
import org.welvalor.download.DownloadTask;
import org.welvalor.support.holder.BindingViewHolder;

import java.io.File;

/**
 * One row of a game list (a game list item, or a booked game's). It knows the game it shows (id, name, address, package, version), and
 * the download manager that reports that game's progress to it while the row is attached.
 */
public class GameItemViewHolder extends BindingViewHolder<ViewDataBinding> implements DownloadListener {
    /** A screen that wants to know when a row opens an installed game. */
    public interface OnOpenPackageListener {
        /**
         * Receives the context to start from along with the package to open.
         */
        void onOpenPackage(Context context, String packageName);
    }

    private String appId;
    private String gameName;
    private String downloadUrl;
    private String packageName;
    private String version;
    private int book;
    /**
     * The whole source item, kept for getData. The fields above are copied from it at bind time,
     * and the setters can change them later without touching it.
     */
    private DownData data;
    /**
     * The one manager this row is registered with, or null while detached.
     */
    private DownloadObserver downloadManager;

    public GameItemViewHolder(ViewDataBinding binding) {
        super(binding);
    }

    /**
     * Values are copied at call time. The package copied here becomes the download key and file
     * path, so a reused row must be rebound before it is attached for a new game.
     */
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

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppid(String appId) {
        setAppId(appId);
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGame(String gameName) {
        setGameName(gameName);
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

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setInitPackage(String packageName) {
        setPackageName(packageName);
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /** The game's booking state (1: booked). */
    public void setBook(int book) {
        this.book = book;
    }

    /** Reports of this manager reach the row until it is detached. */
    public void attachTo(DownloadObserver manager) {
        // Leaving the old manager first keeps the row registered with one manager only.
        // Re-attaching to the same manager removes and re-adds the row, so it is never listed
        // twice. manager must not be null, since addListener is called on it.
        detachFrom(downloadManager);
        downloadManager = manager;
        manager.addListener(this);
    }

    public void detachFrom(DownloadObserver manager) {
        // A late detach from an earlier manager, after the row moved to a new one, fails this
        // check and leaves the new registration in place. A null argument is ignored.
        if (manager != null && downloadManager == manager) {
            manager.removeListener(this);
            downloadManager = null;
        }
    }

    @Override
    public String generalKey() {
        // The key comes from the package name, not the URL, so two rows for the same package share
        // one key.
        return DownloadRegistry.getKey(packageName);
    }

    @Override
    public Uri downloadURI() {
        // A null address becomes an empty Uri instead of making parse throw.
        return Uri.parse(downloadUrl == null ? "" : downloadUrl);
    }

    @Override
    public Uri downloadFileURI() {
        // The target file path also comes from the package name.
        return Uri.fromFile(new File(DownloadRegistry.getFilePath(packageName)));
    }

    /** Shows the task's state on the row's model: running or not, and how far it got. */
    @Override
    public void onPublish(DownloadTask task) {
        ViewDataBinding binding = getBinding();
        // Only these two binding types carry a GameItemViewModel; any other layout gets a null
        // model and the report is dropped.
        GameItemViewModel model = binding instanceof GameListItemBinding ? ((GameListItemBinding) binding).getViewModel()
                : binding instanceof AdapterBookGameListItemBinding ? ((AdapterBookGameListItemBinding) binding).getModel() : null;
        if (model == null) {
            return;
        }
        // Status 1 or 2 counts as downloading; every other status clears the flag.
        model.setDownloading(task.getStatus() == 1 || task.getStatus() == 2);
        // When the total is zero or unknown, the text is left empty, which also keeps the division
        // from running on a zero total.
        model.setDownloadInfo(task.getTotalBytes() > 0 ? task.getDownloadedBytes() * 100 / task.getTotalBytes() + "%" : "");
    }

    /**
     * This method and every method below forward to attachTo or detachFrom, so they share the
     * one-manager rule and the identity check on detach.
     */
    public void attachDownloader(DownloadObserver manager) {
        attachTo(manager);
    }

    public void detachDownloader(DownloadObserver manager) {
        detachFrom(manager);
    }

    public void removeDownloadObserver(DownloadObserver manager) {
        detachFrom(manager);
    }

    public void attach(DownloadObserver manager) {
        attachTo(manager);
    }

    public void detach(DownloadObserver manager) {
        detachFrom(manager);
    }

    public void attachObserver(DownloadObserver manager) {
        attachTo(manager);
    }

    public void detachObserver(DownloadObserver manager) {
        detachFrom(manager);
    }

    public void attachMonitor(DownloadObserver manager) {
        attachTo(manager);
    }

    public void detachMonitor(DownloadObserver manager) {
        detachFrom(manager);
    }

    public void addWatcher(DownloadObserver manager) {
        attachTo(manager);
    }

    public void removeWatcher(DownloadObserver manager) {
        detachFrom(manager);
    }

    public void bindDownloader(DownloadObserver manager) {
        attachTo(manager);
    }

    public void unbindDownloader(DownloadObserver manager) {
        detachFrom(manager);
    }

    public void bindDownload(DownloadObserver manager) {
        attachTo(manager);
    }

    public void unbindDownload(DownloadObserver manager) {
        detachFrom(manager);
    }

    public void addDownloadObserver(DownloadObserver manager) {
        attachTo(manager);
    }
}
