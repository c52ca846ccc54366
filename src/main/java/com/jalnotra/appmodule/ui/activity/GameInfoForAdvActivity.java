/*
 * Shows one game's detail page. On create it reads a test flag and an app id from the intent and
 * fetches the game info over Retrofit and Rx. On success it builds the tab fragments, fills
 * GameViewModel and enables the download and collect actions. Clicks on the single download button
 * go through downloadGame to DownloadRegistry, while DownloadObserver callbacks arrive at
 * onPublish, which redraws that button and the progress bar. Event-bus messages 4097 and 4104
 * refresh the download counter and open the game, and in non-test mode the launch is then reported
 * to the server.
 */
package com.jalnotra.appmodule.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.generated.eventbus.ReceiverBinder;
import com.google.gson.Gson;
import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.contants.AppConstants;
import com.jalnotra.appmodule.contants.GameDesc;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.ActGameInfoForAdvBinding;
import com.jalnotra.appmodule.download.CountChangeListener;
import com.jalnotra.appmodule.download.CountListenerHub;
import com.jalnotra.appmodule.download.DownloadRegistry;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.JSONBase;
import com.jalnotra.appmodule.http.bean.gameinfodata.GameInfoItem;
import com.jalnotra.appmodule.http.bean.gameinfodata.JSONGameInfo;
import com.jalnotra.appmodule.http.bean.sign.JSONOpenGame;
import com.jalnotra.appmodule.json.JsonParser;
import com.jalnotra.appmodule.launcher.GameLauncher;
import com.jalnotra.appmodule.share.ShareBuilder;
import com.jalnotra.appmodule.ui.dialog.LoadingDialog;
import com.jalnotra.appmodule.ui.fragment.gameinfo.GameFragment;
import com.jalnotra.appmodule.ui.fragment.gameinfo.GameGiftFragment;
import com.jalnotra.appmodule.ui.fragment.gameinfo.GameInfoFragment;
import com.jalnotra.appmodule.ui.fragment.gameinfo.GameNewsFragment;
import com.jalnotra.appmodule.ui.fragment.gameinfo.GameRaiderFragment;
import com.jalnotra.appmodule.ui.fragment.gameinfo.GameRankFragment;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.util.AppInstallHelper;
import com.jalnotra.appmodule.util.ParamSigner;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.oauth.OauthHelper;
import org.welvalor.download.DownloadListener;
import org.welvalor.download.DownloadObserver;
import org.welvalor.download.DownloadTask;
import org.welvalor.eventbus.EventBus;
import org.welvalor.eventbus.Subscription;
import org.welvalor.http.RetrofitClient;
import org.welvalor.support.annotation.EventBusMessage;
import org.welvalor.support.annotation.EventBusReceiver;
import org.welvalor.support.widget.ScrollFloatingLayout;
import org.welvalor.support.widget.ToastBuilder;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@EventBusReceiver
public class GameInfoForAdvActivity extends AppMaterialActivity<ActGameInfoForAdvBinding> implements CountChangeListener, DownloadListener {

    /**
     * Tab pages in display order; index i pairs with tabTitles[i], and both the pager adapter and
     * the scroll-intercept callback index into this list.
     */
    private List<GameFragment> fragments = new ArrayList<>();
    /**
     * Four fixed slots, one per possible tab; slots 1 to 3 stay null unless setupFragments fills
     * them.
     */
    private String[] tabTitles = new String[4];

    /**
     * Set from the "IntentIsTest" extra in initViews and read by loadGameInfo, updateRewardText
     * and openGame to choose between the test and normal paths.
     */
    private boolean isTestMode;
    private GameViewModel viewModel = new GameViewModel();
    /**
     * First element of gameInfo's data list, kept separately for the fields the header and tabs
     * need.
     */
    private GameInfoItem gameInfoItem;
    private JSONGameInfo gameInfo;
    /**
     * Non-null only while this activity is bound to the event bus; onResume binds when it is null
     * and onPause unregisters and clears it, so two bindings never coexist.
     */
    private Subscription eventBusRegistration = null;

    /**
     * Every exit opens HomePageActivity first, so leaving this page always lands on the home page;
     * the close animation is applied after super.finish().
     */
    @Override
    public void finish() {
        Navigator navigator = new Navigator();
        navigator.open(this, HomePageActivity.class);
        super.finish();
        overridePendingTransition(R.anim.anim_activity_close_enter, R.anim.anim_activity_close_exit);
    }

    /**
     * initViews must run before loadGameInfo because it sets isTestMode, which picks the endpoint;
     * the data-binding view is set first because initViews uses ui.
     */
    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_game_info_for_adv);
        initViews();
        loadGameInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // downloadObserver stays null until the first successful load creates it in
        // setupFragments, so a resume before that attaches nothing.
        if (downloadObserver != null) {
            DownloadRegistry.addObserver(downloadObserver);
            downloadObserver.addListener(this);
        }

        if (this.eventBusRegistration == null) {
            this.eventBusRegistration = ReceiverBinder.bind(this);
        }

        // Registration is undone in onPause, so download-count changes only reach this page while
        // it is in the foreground.
        CountListenerHub.register((CountChangeListener) this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Detaching in onPause mirrors onResume, so onPublish never updates views while the page
        // is paused.
        if (downloadObserver != null) {
            downloadObserver.removeListener(this);
            DownloadRegistry.removeObserver(downloadObserver);
        }

        if (this.eventBusRegistration != null) {
            this.eventBusRegistration.unregister();
            this.eventBusRegistration = null;
        }

        CountListenerHub.unregister(this);
    }

    private void initViews() {
        // Actions go in before the view model; onActivityResult later checks the shareBuilder held
        // by this same ActivityActions instance.
        ui.setActions(new ActivityActions());
        isTestMode = getIntent().getBooleanExtra("IntentIsTest", false);
        viewModel.setTest(isTestMode);
        ui.setViewModel(viewModel);
        // Hidden until onPublish reports a status that shows progress.
        ui.downloadProgress.setVisibility(View.GONE);
        // A click does nothing until the game info has loaded, because downloadGame skips its
        // body while both downloadTask and gameInfo are null.
        ui.downloadButton.setOnClickListener(this::onDownloadClicked);
    }

    private void onDownloadClicked(View v) {
        downloadGame();
    }

    private void setupFragments() {
        // The observer is created once and reused, so repeated loads attach the same instance
        // rather than a new one each time.
        if (downloadObserver == null) {
            downloadObserver = new DownloadObserver();
        }
        DownloadRegistry.addObserver(downloadObserver);
        downloadObserver.addListener(this);

        Bundle bundle = new Bundle();
        // The whole response is serialised to JSON and shared through one Bundle, so every
        // fragment parses the same snapshot from "IntentGsonGameInfoString".
        String gsonString = new Gson().toJson(gameInfo);
        bundle.putString("IntentGsonGameInfoString", gsonString);
        // Clearing the flag here means the branch below runs on every load, so four tabs are
        // built; afterwards updateRewardText and openGame also take their non-test paths.
        isTestMode = false;

        GameFragment gameInfoFragment = new GameInfoFragment();
        gameInfoFragment.setArguments(bundle);
        fragments.add(gameInfoFragment);
        tabTitles[0] = "简介";

        if (!isTestMode) {
            // The gift count is compared as a string: exactly "0" chooses the guide tab, and any
            // other value chooses the gift tab, whose title ends with the count in parentheses,
            // e.g. "3" gives a title ending "(3)".
            if (gameInfoItem.getGift_pack_count().equals("0")) {
                GameFragment gameRaiderFragment = new GameRaiderFragment();
                gameRaiderFragment.setArguments(bundle);
                fragments.add(gameRaiderFragment);
                tabTitles[1] = "攻略";
            } else {
                GameFragment gameGiftFragment = new GameGiftFragment();
                gameGiftFragment.setArguments(bundle);
                fragments.add(gameGiftFragment);
                tabTitles[1] = "礼包" + "(" + gameInfoItem.getGift_pack_count() + ")";
            }


            GameFragment gameRankFragment = new GameRankFragment();
            gameRankFragment.setArguments(bundle);
            fragments.add(gameRankFragment);
            tabTitles[2] = "排行";

            GameFragment gameNewsFragment = new GameNewsFragment();
            gameNewsFragment.setArguments(bundle);
            fragments.add(gameNewsFragment);
            tabTitles[3] = "资讯";
        }
        // The adapter is created only after the list is filled, and setupWithViewPager takes the
        // tab labels from getPageTitle.
        ui.viewPager.setAdapter(new GamePagerAdapter(getSupportFragmentManager()));
        ui.tabLayout.setupWithViewPager(ui.viewPager);
        // Whether the floating layout steals a touch is delegated to the fragment on the visible
        // page.
        ui.scrollLayout.setOnShouldInterceptTouchEventListener(new ScrollFloatingLayout.OnShouldInterceptTouchEventListener() {
            @Override
            public boolean shouldInterceptTouchEvent() {
                return fragments.get(ui.viewPager.getCurrentItem()).shouldIntercept();
            }
        });

        ui.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected page index, 0 to 3, is stored as the view model's giftCount so
                // bound views can react to tab changes.
                viewModel.setGiftCount(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The collect listener is attached only here, so collecting is impossible until game info
        // has loaded.
        ui.collectButton.setOnClickListener(this::onCollectClicked);
    }


    private void onCollectClicked(View v) {
        collectGame();
    }

    private void collectGame() {
        // Logged-out users are sent to the login screen and no request is made.
        if (!UserSession.get(this).isLoggedIn()) {
            Navigator navigator = new Navigator();
            navigator.open(this, LoginActivity.class);
        } else {
            String userId = UserSession.get(this).getUserId();
            String sessionId = UserSession.get(this).getSessionId();
            ApiService api = (ApiService) RetrofitClient.create(ApiConfig.class).getService();
            // bindUntilEvent(DESTROY) drops the response if the page is destroyed first; the
            // request runs on the io scheduler and the callbacks on the main thread.
            api.toggleCollect(userId, sessionId, appId).compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnCompleted(() -> {})
                    .subscribe(this::onCollectResult, this::onCollectError);
        }

    }

    private void onCollectResult(JSONBase jsonBase) {
        onCollectResponse(jsonBase, null);
    }

    final void onCollectError(final Throwable error) {
        onCollectResponse(null, error);
    }

    /**
     * Both collect callbacks end here; a null jsonBase only comes from onCollectError and shows a
     * connection-failure toast.
     */
    private void onCollectResponse(final JSONBase jsonBase, final Throwable throwable) {
        if (jsonBase != null) {
            // Result 1037 marks the session logged out locally and sends the user to log in again.
            if (jsonBase.getResult() == 1037) {
                UserSession.get(this).setLoggedIn(false);
                ToastBuilder.make(this, "登录失效").show();
                Navigator navigator = new Navigator();
                navigator.open(this, LoginActivity.class);
            } else if (jsonBase.getResult() == 0) {
                // On success the local is_collected flag and the icon are flipped in place instead
                // of reloading the game info.
                if (gameInfo.getData().get(0).isCollected()) {
                    gameInfo.getData().get(0).setIs_collected("0");
                    ui.collectIcon.setImageResource(R.mipmap.ic_game_collection);
                } else {
                    gameInfo.getData().get(0).setIs_collected("1");
                    ui.collectIcon.setImageResource(R.mipmap.ic_game_collectioned);
                }
            } else {
                ToastBuilder.make(this, jsonBase.getError()).show();
            }
        } else {
            ToastBuilder.make(this, "服务器连接失败!").show();
        }
    }


    /**
     * appId comes from the intent in loadGameInfo; packageName and version come from the first
     * data item, and while either is empty downloadGame skips the installed-app check.
     */
    private String appId;
    private String packageName;
    private String version;
    private void downloadGame() {
        if (downloadTask != null || gameInfo != null) {
            Activity context = getActivity();

            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(version)) {
                // The install state is checked before any task logic: state 0 installs the APK at
                // the registry path, 7 launches the app, and 4 with the APK file on disk hands it
                // to installDownloaded; state 4 without the file falls through to the task
                // branches below.
                int state = AppInstallHelper.getAppState(context, packageName, version);
                if (state == 0) {
                    AppInstallHelper.installApk(context, DownloadRegistry.getApkPath(packageName));
                    return;
                } else if (state == 7) {
                    AppInstallHelper.launchApp(context, packageName);
                    return;
                } else if (state == 4) {
                    File apkFile = new File(DownloadRegistry.getApkPath(packageName));
                    if (apkFile.exists()) {
                        // The same GameDesc fields are built here and in the start branch below;
                        // both are sent as JSON alongside the key, source URI, target file URI and
                        // game name.
                        GameDesc desc = new GameDesc();
                        desc.setId(appId);
                        desc.setName(gameInfo.getData().get(0).getGame());
                        desc.setPackageName(packageName);
                        desc.setUrl(gameInfo.getData().get(0).getDownurl());
                        desc.setVersion(version);
                        desc.setIcon(gameInfo.getData().get(0).getPic());
                        DownloadRegistry.installDownloaded(context, generalKey(), downloadURI(), downloadFileURI(), gameInfo.getData().get(0).getGame(), JsonParser.toJson(desc));
                        return;
                    }
                }
            }


            // No task yet, an idle task or one in status 16 starts a new download. Status 4
            // resumes, and statuses 1, 2 and 32 pause, so one button cycles through pause and
            // resume. Any other status does nothing.
            if (downloadTask == null || downloadTask.isIdle() || downloadTask.getStatus() == 16) {
                GameDesc desc = new GameDesc();
                desc.setId(appId);
                desc.setName(gameInfo.getData().get(0).getGame());
                desc.setPackageName(packageName);
                desc.setUrl(gameInfo.getData().get(0).getDownurl());
                desc.setVersion(version);
                desc.setIcon(gameInfo.getData().get(0).getPic());
                DownloadRegistry.startDownload(context, generalKey(), downloadURI(), downloadFileURI(), gameInfo.getData().get(0).getGame(), JsonParser.toJson(desc));
            } else if (downloadTask.getStatus() == 4) {
                // Resume and pause address the existing task by its id instead of creating a new
                // one.
                DownloadRegistry.resumeDownload(context, downloadTask.getId());
            } else if (downloadTask.getStatus() == 2
                    || downloadTask.getStatus() == 32
                    || downloadTask.getStatus() == 1) {
                DownloadRegistry.pauseDownload(context, downloadTask.getId());
            }
        }
    }


    private void onGameInfoResponse(final JSONGameInfo jsonGameInfo, final Throwable throwable) {
        // Success needs a non-null body, result 0 and at least one data item; anything else goes
        // to the failure branch.
        if (jsonGameInfo != null && jsonGameInfo.getResult() == 0 &&
                jsonGameInfo.getData() != null && jsonGameInfo.getData().size() >= 1) {
            gameInfo = jsonGameInfo;
            gameInfoItem = jsonGameInfo.getData().get(0);

            packageName = gameInfoItem.getInit_package();
            version = gameInfoItem.getVersion();
            // Tabs and the download observer are set up before the view model is filled, so
            // onPublish can start drawing as soon as the observer reports.
            setupFragments();
            // The second setTest overwrites the first, so the header finally shows the test flag
            // of the returned item.
            viewModel.setTest(isTestMode);
            viewModel.setTest(gameInfoItem.isTest());
            viewModel.setTitle(gameInfoItem.getGame());
            // 3 is stored on success and 2 on failure; the layout reads this value through
            // getCount2.
            viewModel.setCount(3);
            viewModel.setSubtitle(gameInfoItem.getPic());
            viewModel.setRatio(gameInfoItem.getGame_star());
            viewModel.setPrice(gameInfoItem.getDownloadInfoForGameInfo());
            if (gameInfoItem.isCollected()) {
                ui.collectIcon.setImageResource(R.mipmap.ic_game_collectioned);
            } else {
                ui.collectIcon.setImageResource(R.mipmap.ic_game_collection);
            }
            // Passes the same first item as gameInfoItem.
            updateRewardText(jsonGameInfo.getData().get(0));
        } else {
            viewModel.setCount(2);
        }
    }


    private void updateRewardText(final GameInfoItem item) {
        // The reward text is shown only outside test mode and for a rate that is neither empty nor
        // "0"; a rate of "5" becomes "5%" followed by a fixed suffix, otherwise the text is
        // cleared.
        if (!isTestMode && item != null && !TextUtils.isEmpty(item.getReward_rate_when_charge_a()) && !item.getReward_rate_when_charge_a().equals("0")) {
            viewModel.setVersion(item.getReward_rate_when_charge_a() + "%" + "返利");
        } else {
            viewModel.setVersion("");
        }
    }


    private void loadGameInfo() {
        // Read again on every call, so a reload triggered by reloadGame uses the same intent
        // extra.
        appId = getIntent().getStringExtra("IntentAppId");
        if (isTestMode) {
            ApiService api = (ApiService) RetrofitClient.create(ApiConfig.class).getService();
            // Both branches send the current user id and bind the request to DESTROY; they differ
            // only in endpoint and callback pair.
            api.getTestGameInfo(appId, UserSession.get(getActivity()).getUserId())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> {}).subscribe(this::onGameInfoResult, this::onGameInfoError);
        } else {
            ApiService api = (ApiService) RetrofitClient.create(ApiConfig.class).getService();
            api.getGameInfo(appId, UserSession.get(getActivity()).getUserId())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> {}).subscribe(this::onGameInfoSuccess, this::onGameInfoFailure);
        }
    }


    /**
     * onGameInfoSuccess/Failure and onGameInfoResult/Error are identical pairs; each wraps its
     * argument into onGameInfoResponse with the other side null.
     */
    private void onGameInfoSuccess(final JSONGameInfo jsonGameInfo) {
        onGameInfoResponse(jsonGameInfo, null);
    }

    final void onGameInfoFailure(final Throwable error) {
        onGameInfoResponse(null, error);
    }


    private void onGameInfoResult(final JSONGameInfo jsonGameInfo) {
        onGameInfoResponse(jsonGameInfo, null);
    }

    final void onGameInfoError(final Throwable error) {
        onGameInfoResponse(null, error);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////下载进度/////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    private DownloadTask downloadTask;
    /**
     * Holds the task last passed to onPublish; null until the observer publishes one.
     */
    private DownloadObserver downloadObserver;

    /**
     * The download key is derived from the package name alone, so one package maps to one download
     * entry.
     */
    @Override
    public String generalKey() {
        return DownloadRegistry.getDownloadKey(packageName);
    }

    /**
     * Built from the first data item's download URL; an empty URL yields null.
     */
    @Override
    public Uri downloadURI() {
        String url = gameInfo.getData().get(0).getDownurl();
        Uri uri = null;
        if (!TextUtils.isEmpty(url)) {
            uri = Uri.parse(url);
        }
        return uri;
    }

    /**
     * Points at the registry's APK path for the package; null when the package name is empty or
     * the registry returns no path.
     */
    @Override
    public Uri downloadFileURI() {
        final String pkg = this.packageName;
        if (!TextUtils.isEmpty(pkg)) {
            String path = DownloadRegistry.getApkPath(pkg);
            if (path != null) {
                File latest = new File(path);
                return Uri.fromFile(latest);
            }
        }

        return null;
    }

    /**
     * Records the task, then decides the button: installed-app states come first, then an idle
     * task, then the task status. Statuses 16, 8 and 4 hide the progress bar, 1 and 32 show it
     * with button status 5, 2 shows it with button status 6, and any other status leaves the views
     * unchanged.
     */
    @Override
    public void onPublish(DownloadTask task) {
        this.downloadTask = task;

        final Activity context = getActivity();

        if (!TextUtils.isEmpty(this.packageName)
                && !TextUtils.isEmpty(this.version)) {
            int state = AppInstallHelper.getAppState(context, packageName, version);
            if (state == 0) {
                ui.downloadButton.setStatus(0);
                ui.downloadProgress.setVisibility(View.GONE);
                return;
            } else if (state == 7) {
                ui.downloadButton.setStatus(7);
                ui.downloadProgress.setVisibility(View.GONE);
                return;
            } else if (state == 4) {
                // For state 4 only an idle task short-circuits; an active task falls through so
                // its progress stays visible.
                if (this.downloadTask.isIdle()) {
                    ui.downloadButton.setStatus(4);
                    ui.downloadProgress.setVisibility(View.GONE);
                    return;
                }
            }
        }


        // An idle task that passed the checks above shows button status 2 with no progress bar.
        if (this.downloadTask.isIdle()) {
            ui.downloadProgress.setVisibility(View.GONE);
            ui.downloadButton.setStatus(2);
            return;
        }

        // Downloaded and total sizes are joined with a slash, e.g. 524288 of 1572864 bytes reads
        // "512.0KB/1.5MB".
        String displayText = String.format("%s/%s", bytes2kb(this.downloadTask.getDownloadedBytes(), false), bytes2kb(this.downloadTask.getTotalBytes(), false));
        int status = this.downloadTask.getStatus();
        switch (status) {
            case 16:
                ui.downloadButton.setStatus(1);
                ui.downloadProgress.setVisibility(View.GONE);
                break;
            case 8:
                ui.downloadButton.setStatus(0);
                ui.downloadProgress.setVisibility(View.GONE);
                break;
            case 4:
                ui.downloadButton.setStatus(3);
                ui.downloadProgress.setVisibility(View.GONE);
                break;
            case 1:
                ui.downloadButton.setStatus(5);
                ui.downloadButton.setText(displayText);
                ui.downloadProgress.setVisibility(View.VISIBLE);
                // The float division keeps the fraction: 524288 of 2097152 bytes gives 0.25, times
                // 100 is 25; a total of 0 with nothing downloaded gives NaN, which Java casts to
                // 0.
                int current = (int) (((float) this.downloadTask.getDownloadedBytes() / this.downloadTask.getTotalBytes()) * 100);
                ui.downloadProgress.setProgress(current);
                break;
            case 32:
                ui.downloadButton.setStatus(5);
                ui.downloadButton.setText(displayText);
                ui.downloadProgress.setVisibility(View.VISIBLE);
                int cur_2 = (int) (((float) this.downloadTask.getDownloadedBytes() / this.downloadTask.getTotalBytes()) * 100);
                ui.downloadProgress.setProgress(cur_2);
                break;
            case 2:
                ui.downloadButton.setStatus(6);
                ui.downloadButton.setText(displayText);
                ui.downloadProgress.setVisibility(View.VISIBLE);
                int cur = (int) (((float) this.downloadTask.getDownloadedBytes() / this.downloadTask.getTotalBytes()) * 100);
                ui.downloadProgress.setProgress(cur);
                break;
            default:
                break;
        }
    }

    /**
     * The result is forwarded to OauthHelper only after a share has been built through
     * ActivityActions.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (ui.getActions() != null && ui.getActions().shareBuilder != null) {
            OauthHelper tencent = new OauthHelper(this);
            tencent.handleResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Sizes above 1 MB are shown in MB, the rest in KB, each rounded up to two decimals: 1048577
     * bytes gives "1.01MB", exactly 1048576 gives "1024.0KB", 512 gives "0.5KB"; abbreviate
     * appends "/s".
     */
    public static String bytes2kb(long bytes, boolean abbreviate) {
        BigDecimal filesize = new BigDecimal(bytes);
        BigDecimal megabyte = new BigDecimal(1024 * 1024);
        float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        if (returnValue > 1)
            return (returnValue + "MB" + (abbreviate ? "/s" : ""));
        // Reached for 1 MB or less, because the MB branch needs a value strictly greater than 1.
        BigDecimal kilobyte = new BigDecimal(1024);
        returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        return (returnValue + "KB" + (abbreviate ? "/s" : ""));
    }


    /**
     * Counts are not applied directly but posted as message 4097, which onNeedUpdateDownloadCount
     * receives only while the bus binding from onResume is held.
     */
    @Override
    public void onCountChanged(int downloadingTasks, int totalTasks) {
        EventBus.post(4097, Integer.valueOf(downloadingTasks), Integer.valueOf(totalTasks));
    }

    /**
     * Receives the two integers posted by onCountChanged in the same order.
     */
    @EventBusMessage(4097)
    void onNeedUpdateDownloadCount(int downloads, int count) {
        ui.downloadCount.setCount(downloads, count);
    }

    /**
     * Logged-out users just get the app opened. Logged-in users in test mode must first join the
     * test game on the server, and the app opens only if that succeeds; otherwise the app opens at
     * once and the launch is reported with signed parameters.
     */
    @EventBusMessage(4104)
    void openGame(String packageName) {
        if (!UserSession.get(this).isLoggedIn()) {
            AppInstallHelper.openApp(getActivity(), packageName);
        } else {
            String userId = UserSession.get(getActivity()).getUserId();
            String sessionId = UserSession.get(getActivity()).getSessionId();
            if (isTestMode) {
                // The dialog is passed into both callbacks so it is dismissed on success and on
                // error alike.
                LoadingDialog mDialog = new LoadingDialog();
                mDialog.show(getActivity());
                ApiService api = (ApiService) RetrofitClient.create(ApiConfig.class).getService();
                api.joinTestGame(userId, appId).compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(() -> {}).subscribe(jsonBase -> onOpenGameResult(mDialog, packageName, jsonBase), throwable -> onOpenGameError(mDialog, throwable));
            } else {
                AppInstallHelper.openApp(getActivity(), packageName);
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                params.put("sessionid", sessionId);
                // ParamSigner.sign takes the user and session ids and returns the map that is sent
                // as the report's parameters.
                Map<String, String> paramsMap = ParamSigner.sign(params);

                ApiService api2 = (ApiService) RetrofitClient.create(ApiConfig.class).getService();
                api2.reportOpenGame(paramsMap).compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(() -> {}).subscribe(this::onPlatformCoinsAwarded, throwable -> ignoreError(throwable));
            }
        }
    }

    /**
     * A failed launch report is swallowed here, so the user sees nothing and the opened app is
     * unaffected.
     */
    private static void ignoreError(final Throwable throwable) {
    }

    /**
     * The app opens only for a non-null result 0; any other outcome shows a retry toast and leaves
     * the game closed.
     */
    final void onOpenGameResult(final LoadingDialog mDialog, final String packageName, final JSONBase jsonBase) {
        mDialog.dismiss();
        if (jsonBase != null && jsonBase.getResult() == 0) {
            ToastBuilder.make(getActivity(), "试玩任务参与成功").show();
            AppInstallHelper.openApp(getActivity(), packageName);
        } else {
            ToastBuilder.make(getActivity(), "打开试玩游戏失败,请重试!").show();
        }
    }

    private void onOpenGameError(final LoadingDialog mDialog, final Throwable error) {
        mDialog.dismiss();
        ToastBuilder.make(getActivity(), "打开试玩游戏失败,请重试!").show();
    }

    private void onPlatformCoinsAwarded(final JSONOpenGame openGame) {
        if (openGame != null) {
            // A reward toast needs result 0 and at least 0.1 coins; result 0 with a smaller amount
            // falls through to the last branch and toasts getError().
            if (openGame.getResult() == 0 && openGame.getData() >= 0.1f) {
                ToastBuilder.make(getActivity(), "恭喜你获得" + openGame.getData() + "平台币奖励").show();
                // Sets the shared static balanceChanged flag after a reward.
                AppConstants.balanceChanged = true;
            } else if (openGame.getResult() == 1037) {
                // Result 1037 only clears the local login state; no toast or navigation follows.
                UserSession.get(this).setLoggedIn(false);
            } else {
                ToastBuilder.make(getActivity(), openGame.getError()).show();
            }
        }
    }


    /**
     * Holds the header values for data binding; each setter stores its value and then calls
     * notifyPropertyChanged with a fixed id so bound views refresh.
     */
    public class GameViewModel extends BaseObservable {
        private String title = "";
        private String subtitle = "";
        private float ratio = 0;
        private String rewardRate;
        private String summary;
        private String price = "";
        private int count = 0;
        private int giftCount = 0;
        private boolean test;
        private String version;

        @Bindable
        public boolean isTest() {
            return test;
        }

        public void setTest(boolean test) {
            this.test = test;
            this.notifyPropertyChanged(77);
        }

        @Bindable
        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            this.notifyPropertyChanged(39);
        }

        @Bindable
        public float getRatio() {
            return ratio;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
            this.notifyPropertyChanged(67);
        }

        @Bindable
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
            this.notifyPropertyChanged(16);
        }

        /**
         * Returns the value stored by setCount: 3 after a successful load, 2 after a failed one.
         */
        @Bindable
        public int getCount2() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
            this.notifyPropertyChanged(75);
        }

        @Bindable
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
            this.notifyPropertyChanged(81);
        }

        @Bindable
        public int getGiftCount() {
            return giftCount;
        }

        public void setGiftCount(int giftCount) {
            this.giftCount = giftCount;
            this.notifyPropertyChanged(60);
        }

        @Bindable
        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
            this.notifyPropertyChanged(68);
        }
    }

    /**
     * Reads the activity's fragments and tabTitles directly, so both must be filled before the
     * adapter is attached.
     */
    private class GamePagerAdapter extends FragmentPagerAdapter {

        public GamePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the title slot matching the fragment at the same position.
            return tabTitles[position];
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////binding//////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////

    public class ActivityActions {
        /**
         * Built on the first share and reused afterwards; onActivityResult also treats it as the
         * sign that a share was started.
         */
        private ShareBuilder shareBuilder;

        /**
         * Puts the loading layout into status 0, then reloads after a 1500 ms delay through a
         * Handler created on the calling thread.
         */
        public void reloadGame() {
            ui.loadingLayout.setStatus(0);
            new Handler().postDelayed(() -> loadGameInfo(), 1500);
        }


        public void openSupport(Context context) {
            GameLauncher.launch(context);
        }

        public void openRebatePrivilege(Context context) {
            Navigator navigator = new Navigator();
            navigator.open(context, RebatePrivilegeActivity.class);
        }

        /**
         * The first call builds the share text, image and an invite URL holding the user id and
         * appId from the loaded game info; later calls show the cached builder again without
         * rebuilding.
         */
        public void shareGame(Context context) {
            if (shareBuilder == null) {
                String url = String.format("http://invite.example/app/reg_with_inviter?inviter_id=%s&appid=%s", UserSession.get(context).getUserId(), appId);
                String text = String.format("我在小新助手玩《%s》，各种福利领不停，一起来玩吧。", gameInfo.getData().get(0).getGame());
                shareBuilder = new ShareBuilder(context).setTitle("我在小新助手发现好玩的游戏").setText(text).setUrl(url).setImageUrl(gameInfo.getData().get(0).getPic()).show();
            } else {
                shareBuilder.show();
            }
        }
    }

}
