/*
 * Drives the game detail screen from the shared GameDetailViewModel and from DownloadManager2
 * callbacks. onCreate wires the toolbar, the view model observers, the four-tab pager and the
 * favourite, share and download buttons, and it registers the screen as a download listener until
 * onDestroy. Once a game is applied, applyGame fills the header, loads the icon and queries the
 * download status in a coroutine. onDownloadClick chooses between playing an H5 game, opening the
 * installed app, installing a finished apk, pausing a running download and enqueueing a new one.
 * The static helpers let listeners and coroutines in this package reach the activity's private
 * state.
 */
package com.jalnotra.assistant.ui.game.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.Game;
import com.jalnotra.assistant.download.DownloadManager2;
import com.jalnotra.assistant.download.DownloadRequest;
import com.jalnotra.assistant.download.DownloadInfo;
import com.jalnotra.assistant.glide.AssistantGlide;
import com.jalnotra.assistant.ui.InstallPuppetAct;
import com.jalnotra.assistant.ui.base.ExitableActivity;
import com.jalnotra.assistant.ui.game.GameStatsKt;
import com.jalnotra.assistant.ui.game.play.H5GamePlayingActivity;

import java.io.File;
import java.util.HashMap;

import app.common.ViewIds;
import app.common.util.PackageUtilsKt;
import d.d.a.cache.InstalledPackageCache;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * A game's page: header with icon, blurred backdrop and size, pages for the intro, gifts, news and
 * players, and buttons to favourite, share and download, install, open or play the game. The game
 * arrives through GameDetailViewModel.gamesLiveData (the game first, then related games).
 */
public final class GameDetailAct extends ExitableActivity implements DownloadManager2.DownloadListener {
    public static final Launcher launcher = new Launcher();

    private static final String EXTRA_APP_ID = "APP_ID";
    private static final String EXTRA_DOWNLOAD = "DOWNLOAD";

    /**
     * Null until the first game is applied; the click, refresh, resume and callback paths return
     * early or skip their work while it is null, but queryDownloadStatus assumes it is set.
     */
    Game mGame;
    private GameDetailViewModel viewModel;
    /**
     * The last known download record for this game; null means no record, which both the button
     * and onDownloadClick treat like a fresh download.
     */
    private DownloadInfo downloadTask;
    /**
     * The percent from the latest onProgress, shown only while the record's status is 2.
     */
    private int progress;
    private boolean active;
    /**
     * Created lazily by findCachedView.
     */
    private HashMap<Integer, View> viewCache;

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * With download true the download button is pressed once the game has loaded.
         */
        public final void start(Context context, String appId, boolean download) {
            Intent intent = new Intent(context, GameDetailAct.class);
            intent.putExtra(EXTRA_APP_ID, appId);
            intent.putExtra(EXTRA_DOWNLOAD, download);
            context.startActivity(intent);
        }

        // Bit 2 of mask: download was left out (false).
        public static void start$default(Launcher launcher, Context context, String appId, boolean download, int mask, Object marker) {
            launcher.start(context, appId, (mask & 4) == 0 && download);
        }
    }

    public static final Game getGame(GameDetailAct activity) {
        return activity.mGame;
    }

    /**
     * Read from the intent on every call, so it is available before the game loads.
     */
    public static final String getAppId(GameDetailAct activity) {
        return activity.getIntent().getStringExtra(EXTRA_APP_ID);
    }

    public static final GameDetailViewModel getViewModel(GameDetailAct activity) {
        return activity.viewModel;
    }

    public static final void setActive(GameDetailAct activity, boolean active) {
        activity.active = active;
    }

    public static final void applyGame(GameDetailAct activity, Game game) {
        activity.applyGame(game);
    }

    /**
     * Sets the unblurred bitmap on the icon view at once, then starts the blur coroutine on the
     * main dispatcher in GlobalScope.
     */
    public static final void setBackdrop(GameDetailAct activity, Bitmap bitmap) {
        ((ImageView) activity.findCachedView(ViewIds.game_icon)).setImageBitmap(bitmap);
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> new BlurBackdropCoroutine(activity, bitmap).run(continuation));
    }

    public static final void updateFavoriteState(GameDetailAct activity, Game game) {
        activity.findCachedView(ViewIds.favorite).setSelected(game.isFavorited());
    }

    public static final void invokeDownloadClick(GameDetailAct activity) {
        activity.onDownloadClick();
    }

    /** The pages share the activity's view model. */
    public final GameDetailViewModel createViewModel() {
        // Repeated calls return the same instance while the activity lives, including across
        // configuration changes.
        return ViewModelProviders.of(this).get(GameDetailViewModel.class);
    }

    /** The news page asks for the news of the game by its app id. */
    public final String getNewsId() {
        return getAppId(this);
    }

    public final String getIconUrl() {
        return mGame != null ? mGame.getIcon() : null;
    }

    public final void setDownloadTask(DownloadInfo task) {
        this.downloadTask = task;
    }

    /** Same labels as the game lists: play for H5 games, start when installed, else by download state. */
    public final void refreshDownloadButton() {
        TextView button = (TextView) findCachedView(ViewIds.download);
        if (mGame == null) {
            return;
        }
        // The order of checks matters: an H5 game never shows a download state, and an installed
        // package shows start even when a download record exists.
        if (mGame.isH5()) {
            button.setText(R.string.download_play);
        } else if (InstalledPackageCache.instance.isInstalled(mGame.getPackageName())) {
            button.setText(R.string.download_start);
        } else if (downloadTask != null) {
            // Status 2 shows the stored percent, e.g. progress 45 fills the percent format with
            // "45"; status 3 shows continue, 4 shows install, and any other value shows the plain
            // download label.
            switch (downloadTask.getStatus()) {
                case 2:
                    button.setText(getString(R.string.fmt_download_percent, String.valueOf(progress)));
                    break;
                case 3:
                    button.setText(R.string.download_continue);
                    break;
                case 4:
                    button.setText(R.string.download_install);
                    break;
                default:
                    button.setText(R.string.download);
            }
        } else {
            button.setText(R.string.download);
        }
    }

    private void applyGame(Game game) {
        if (mGame == null) {
            // The collapsed toolbar shows the game's name, so it listens once the game is known.
            ((AppBarLayout) findCachedView(ViewIds.app_bar)).addOnOffsetChangedListener(
                    new ToolbarOffsetListener(this, (Toolbar) findCachedView(ViewIds.toolbar)));
        }
        // Assigned after the null check, so the toolbar listener is added only for the first game
        // and not again on later emissions.
        mGame = game;
        ((TextView) findCachedView(ViewIds.game_title)).setText(game.getName());
        ((TextView) findCachedView(ViewIds.kind)).setText(game.getKind());
        ((TextView) findCachedView(ViewIds.app_size)).setText(getString(R.string.fmt_app_size, game.getSize()));
        updateFavoriteState(this, game);
        AssistantGlide.with((Context) this).asBitmap().load(game.getIcon()).into(new GameIconTarget(this));
        queryDownloadStatus();
        // The extra is removed before the click, so a later applyGame (for example when the list
        // emits again) does not start the download a second time.
        if (getIntent().getBooleanExtra(EXTRA_DOWNLOAD, false)) {
            getIntent().removeExtra(EXTRA_DOWNLOAD);
            onDownloadClick();
        }
    }

    private void queryDownloadStatus() {
        // H5 games skip the download lookup, and the button goes straight to its play label.
        if (mGame.isH5()) {
            refreshDownloadButton();
            return;
        }
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> new QueryDownloadStatusCoroutine(this).run(continuation));
    }

    private void onDownloadClick() {
        if (mGame == null) {
            return;
        }
        if (mGame.isH5()) {
            H5GamePlayingActivity.Companion.start(this, mGame);
            return;
        }
        if (InstalledPackageCache.instance.isInstalled(mGame.getPackageName())) {
            PackageUtilsKt.openApp(this, mGame.getPackageName());
            GameStatsKt.trackGameStart(mGame.getAppId());
            return;
        }
        DownloadManager2 manager = DownloadManager2.companion.getInstance(this);
        // No record counts as status 1, which falls through to the enqueue branch.
        int status = downloadTask != null ? downloadTask.getStatus() : 1;
        if (status == 4) {
            // A finished record without a path falls back to the manager's download directory plus
            // the game name and .apk; e.g. a game named Foo gives Foo.apk there.
            String path = downloadTask.getPath() != null ? downloadTask.getPath()
                    : new File(manager.getDownloadDir(), mGame.getName() + ".apk").getAbsolutePath();
            InstallPuppetAct.launcher.start(this, path);
        } else if (status == 2) {
            // Downloads are keyed by url, the same key that isThisGame compares in the listener
            // callbacks.
            manager.pause(mGame.getDownloadUrl());
            // Queried again after both pause and enqueue, so the label follows the new state
            // without waiting for a callback.
            queryDownloadStatus();
        } else {
            // Every other status, including 3, enqueues a request built from the game.
            manager.enqueue(DownloadRequest.fromGame(mGame));
            queryDownloadStatus();
        }
    }

    /**
     * Views are cached by id after the first findViewById; a miss is retried on the next call,
     * because a stored null reads as absent.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_game_detail);
        Toolbar toolbar = (Toolbar) findCachedView(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        viewModel = createViewModel();
        viewModel.setAppId(getAppId(this));
        // Both observers are bound to this activity's lifecycle, so they stop receiving values
        // once it is destroyed.
        viewModel.getGamesLiveData().observe(this, new GameRelatedObserver<>(this));
        viewModel.getStatusLiveData().observe(this, new GameFavoriteObserver<>(this));

        ViewPager pager = (ViewPager) findCachedView(ViewIds.pager);
        pager.setAdapter(new DetailPagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findCachedView(ViewIds.tabs)).setupWithViewPager(pager);

        findCachedView(ViewIds.favorite).setOnClickListener(new FavoriteClickListener(this));
        findCachedView(ViewIds.share).setOnClickListener(new ShareDialogClickListener(this));
        findCachedView(ViewIds.download).setOnClickListener(new DownloadClickListener(this));

        // Added here and removed in onDestroy, so callbacks reach this activity only while it
        // exists; the manager reports every download, so each callback filters by url.
        DownloadManager2.companion.getInstance(this).addListener(this);
    }

    @Override
    protected void onDestroy() {
        DownloadManager2.companion.getInstance(this).removeListener(this);
        super.onDestroy();
    }

    /**
     * Before the game loads, every callback is ignored.
     */
    private boolean isThisGame(String url) {
        return mGame != null && url.equals(mGame.getDownloadUrl());
    }

    @Override
    public void onProgress(String url, int progress) {
        if (isThisGame(url)) {
            this.progress = progress;
            // The record is marked with status 2 locally, so the button shows the percent without
            // a fresh query.
            if (downloadTask != null) {
                downloadTask.setStatus(2);
            }
            refreshDownloadButton();
        }
    }

    @Override
    public void onCompleted(String url, String path) {
        if (isThisGame(url)) {
            // Completion, pause and deletion change more than the percent, so the full status is
            // fetched again.
            queryDownloadStatus();
        }
    }

    @Override
    public void onPaused(String url) {
        if (isThisGame(url)) {
            queryDownloadStatus();
        }
    }

    @Override
    public void onDeleted(String url) {
        if (isThisGame(url)) {
            queryDownloadStatus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the installer or the download manager: the button shows the current state.
        if (mGame != null) {
            queryDownloadStatus();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back key, returning to the previous screen.
        onBackPressed();
        return true;
    }

    /**
     * getItem is only asked for a page that the fragment manager does not already hold.
     */
    private static final class DetailPagerAdapter extends FragmentPagerAdapter {
        DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return GameIntroFragment.Companion.create();
                case 1:
                    return GiftListFragment.Companion.create();
                case 2:
                    return GameNewsFragment.Companion.newInstance();
                default:
                    return GamePlayersFragment.Companion.newInstance();
            }
        }

        @Override
        public int getCount() {
            // Must match the cases in getItem and getPageTitle: positions 0 to 2 are explicit and
            // 3 takes the default branch.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "详情";
                case 1:
                    return "礼包";
                case 2:
                    return "资讯";
                default:
                    return "玩家";
            }
        }
    }
}
