/*
 * The view learns its game only through its tag and its task only through onPublish. With no tag,
 * every method answers empty and a click does nothing. handleClick asks AppInstallHelper first and
 * checks the task only after that, so an installed game or a complete apk is never downloaded
 * again. The download is keyed by DownloadRegistry.getKey of the package, and the same key pauses
 * it.
 */
package com.jalnotra.appmodule.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jalnotra.appmodule.contants.GameDesc;
import com.jalnotra.appmodule.download.DownloadRegistry;
import com.jalnotra.appmodule.http.bean.recommend.DownData;
import com.jalnotra.appmodule.json.JsonParser;
import com.jalnotra.appmodule.util.AppInstallHelper;

import org.welvalor.download.DownloadListener;
import org.welvalor.download.DownloadObserver;
import org.welvalor.download.DownloadTask;

import java.io.File;

/**
 * One game of the booked-games row (its tag is the DownData). A click opens the installed game,
 * installs a downloaded apk, pauses a running download or starts one; the download observer it is
 * added to keeps it told of its game's task.
 */
public class AppBookLinearLayout extends LinearLayout implements DownloadListener {
    /**
     * The last task the observer published for this view. It stays null until then, so a first
     * click starts a download.
     */
    private DownloadTask task;

    public AppBookLinearLayout(Context context) {
        super(context);
    }

    public AppBookLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pair with removeDownloadObserver so the observer stops calling a view that is gone.
     */
    public void addDownloadObserver(DownloadObserver observer) {
        observer.addListener(this);
    }

    public void removeDownloadObserver(DownloadObserver observer) {
        observer.removeListener(this);
    }

    private DownData game() {
        return getTag() instanceof DownData ? (DownData) getTag() : null;
    }

    @Override
    public String generalKey() {
        DownData game = game();
        return game == null ? "" : DownloadRegistry.getKey(game.getInit_package());
    }

    @Override
    public Uri downloadURI() {
        DownData game = game();
        // With no game or no URL, this parses empty text into an empty Uri.
        return Uri.parse(game == null || game.getDownurl() == null ? "" : game.getDownurl());
    }

    @Override
    public Uri downloadFileURI() {
        return Uri.fromFile(new File(DownloadRegistry.getFilePath(generalKey())));
    }

    @Override
    public void onPublish(DownloadTask task) {
        this.task = task;
    }

    public void handleClick() {
        DownData game = game();
        if (game == null) {
            return;
        }
        Context context = getContext();
        String packageName = game.getInit_package();
        int state = AppInstallHelper.getInstallState(context, packageName, game.getVersion());
        if (state == AppInstallHelper.STATE_INSTALLED) {
            AppInstallHelper.launchApp(context, packageName);
        } else if (state == AppInstallHelper.STATE_DOWNLOADED) {
            AppInstallHelper.installApk(context, DownloadRegistry.getFilePath(packageName));
        } else if (task != null && (task.getStatus() == 1 || task.getStatus() == 2)) {
            DownloadRegistry.pause(context, generalKey());
        } else {
            // Describes the game as JSON, which goes to start together with the key, both URIs and
            // the game's name.
            GameDesc desc = new GameDesc();
            desc.setId(game.getAppid());
            desc.setName(game.getGame());
            desc.setIcon(game.getPic());
            desc.setPackageName(packageName);
            desc.setVersion(game.getVersion());
            desc.setUrl(game.getDownurl());
            DownloadRegistry.start(context, generalKey(), downloadURI(), downloadFileURI(),
                    game.getGame(), JsonParser.toJson(desc));
        }
    }
}
