/*
 * Runs a game detail screen: on creation it reads the app id, package and version from the
 * launching Intent, requests the game info, and on success builds the tab fragments and fills a
 * bindable view model, otherwise it marks a failed load state. One download button chooses among
 * install, open, redownload, start, resume and pause through DownloadRegistry, based on the app's
 * install state and the last published DownloadTask, while onPublish mirrors that task's progress
 * back onto the button and progress bar. The download observer, event bus receiver and count
 * listener are attached in onResume and detached in onPause, so updates arrive only while the
 * screen is in the foreground. Download counts travel through EventBus message 4097, and message
 * 4104 opens a game, either after an extra API check for test games or directly, followed by a
 * signed open report that may grant a reward. Collection toggling needs a login and flips the
 * local flag only after the server returns 0.
 */
package com.jalnotra.appmodule.ui.activity;

import android.app.Activity;
import android.content.Context;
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

import com.google.gson.Gson;
import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.contants.AppConstants;
import com.jalnotra.appmodule.contants.GameDesc;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.ActGameInfoForYouLoveBinding;
import com.jalnotra.appmodule.download.CountChangeListener;
import com.jalnotra.appmodule.download.CountListenerHub;
import com.jalnotra.appmodule.download.DownloadRegistry;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.json.JsonParser;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.launcher.GameLauncher;
import com.jalnotra.appmodule.share.ShareBuilder;
import com.jalnotra.appmodule.util.AppInstallHelper;
import com.jalnotra.appmodule.util.ParamSigner;
import com.jalnotra.appmodule.ui.dialog.LoadingDialog;
import com.jalnotra.appmodule.http.bean.JSONBase;
import com.jalnotra.appmodule.http.bean.gameinfodata.GameInfoItem;
import com.jalnotra.appmodule.http.bean.gameinfodata.JSONGameInfo;
import com.jalnotra.appmodule.http.bean.sign.JSONOpenGame;
import com.jalnotra.appmodule.ui.fragment.gameinfo.GameFragment;
import com.jalnotra.appmodule.ui.fragment.gameinfo.GameGiftFragment;
import com.jalnotra.appmodule.ui.fragment.gameinfo.GameInfoFragment;
import com.jalnotra.appmodule.ui.fragment.gameinfo.GameNewsFragment;
import com.jalnotra.appmodule.ui.fragment.gameinfo.GameRaiderFragment;
import com.jalnotra.appmodule.ui.fragment.gameinfo.GameRankFragment;
import com.generated.eventbus.ReceiverBinder;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.welvalor.download.DownloadObserver;
import org.welvalor.download.DownloadListener;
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
public class GameInfoForYouLoveActivity extends AppMaterialActivity<ActGameInfoForYouLoveBinding>
        implements CountChangeListener, DownloadListener {
    /**
     * Whole game info response, null until a response with result 0 and a non-empty data list is
     * accepted; the download, share and collection paths read its first item.
     */
    private JSONGameInfo gameInfoData;
    /**
     * First item of gameInfoData's list, cached when the response is accepted and used to build
     * tabs and fill the view model.
     */
    private GameInfoItem gameInfo;
    /**
     * Taken from the "IntentIsTest" extra; when true only the intro tab is built and the reward
     * text stays empty.
     */
    private boolean isTest;
    /**
     * Backs both the pager adapter and the floating layout's intercept check, so its order must
     * match the pager positions and tabTitles.
     */
    private List<GameFragment> fragments = new ArrayList<>();
    /**
     * Last task delivered to onPublish; while it is null, handleDownloadClick treats a click as a
     * fresh download.
     */
    private DownloadTask downloadTask;
    /**
     * Created lazily on the first resume and reused on later pause and resume cycles.
     */
    private DownloadObserver downloadListener;
    /**
     * Non-null only between onResume and onPause, which lets onResume bind exactly once per cycle.
     */
    private Subscription eventBusHandle = null;
    /**
     * Four fixed slots indexed like fragments; a test game fills only slot 0.
     */
    private String[] tabTitles = new String[4];

    private GameInfoViewModel viewModel = new GameInfoViewModel();
    /**
     * These three are refilled from the Intent on every loadGameInfo call, including a retry.
     */
    private String appId;
    private String packageName;
    private String versionName;

    /**
     * The layout must be bound before initViews because initViews uses ui; loading starts last, so
     * the response finds the views ready.
     */
    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimaryDark);
        setDataBindingView(R.layout.act_game_info_for_you_love);
        initViews();
        loadGameInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The observer is registered with the registry and this activity is then added to it;
        // onPause undoes both steps in reverse order.
        if (downloadListener == null) {
            downloadListener = new DownloadObserver();
        }
        DownloadRegistry.addListener(downloadListener);
        downloadListener.addObserver(this);
        if (eventBusHandle == null) {
            eventBusHandle = ReceiverBinder.bind(this);
        }
        // Registered on every resume and unregistered in onPause, so count changes reach only a
        // visible screen.
        CountListenerHub.register((CountChangeListener) this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (downloadListener != null) {
            downloadListener.removeObserver(this);
            DownloadRegistry.removeListener(downloadListener);
        }
        if (eventBusHandle != null) {
            eventBusHandle.unsubscribe();
            eventBusHandle = null;
        }
        CountListenerHub.unregister(this);
    }

    /**
     * Each finish lowers the shared AppConstants.activityCount counter by one.
     */
    @Override
    public void finish() {
        super.finish();
        AppConstants.activityCount--;
    }

    /**
     * Actions and view model are set on the binding before any data arrives, and the progress bar
     * starts hidden until onPublish reports an active download.
     */
    private void initViews() {
        ui.setActions(new GameInfoActions());

        // The flag is read before the view model is bound, so the first binding pass already sees
        // it.
        isTest = getIntent().getBooleanExtra("IntentIsTest", false);
        viewModel.setTest(isTest);
        ui.setViewModel(viewModel);

        ui.downloadProgress.setVisibility(View.GONE);

        //点击下载按钮后
        ui.downloadButton.setOnClickListener(this::onDownloadClick);
    }

    /**
     * Thin adapter so the click can be passed as a method reference.
     */
    private void onDownloadClick(View v) {
        handleDownloadClick();
    }

    /**
     * 初始化fragment和对应的tab
     */
    private void setupTabs() {
        // Called only from onGameInfoResponse after a successful load, so gameInfoData and
        // gameInfo are set; the data is serialized once and the same Bundle instance is handed to
        // every fragment.
        Bundle datas = new Bundle();
        datas.putString("IntentGsonGameInfoString", new Gson().toJson(gameInfoData));
        datas.putBoolean("IntentIsTest", isTest);

        //简介
        GameInfoFragment gameInfoFragment = new GameInfoFragment();
        gameInfoFragment.setArguments(datas);
        fragments.add(gameInfoFragment);
        // The intro tab is always present at index 0, for test and normal games alike.
        tabTitles[0] = "简介";

        //如果不是测试游戏则显示对应的tabs
        if (!isTest) {
            //如果无礼包信息就显示攻略，有礼包显示礼包
            if (gameInfo.getGift_pack_count().equals("0")) { //无礼包
                // The gift count is compared as a string: exactly "0" selects the guide tab, and
                // any other value such as "3" adds a gift tab titled "礼包(3)".
                GameRaiderFragment gameRaiderFragment;
                gameRaiderFragment = new GameRaiderFragment();
                gameRaiderFragment.setArguments(datas);
                fragments.add(gameRaiderFragment);
                tabTitles[1] = "攻略";
            } else { //有礼包
                GameFragment giftFragment = new GameGiftFragment();
                giftFragment.setArguments(datas);
                fragments.add(giftFragment);
                tabTitles[1] = "礼包(" + gameInfo.getGift_pack_count() + ")";
            }

            //排行
            GameFragment gameRankFragment = new GameRankFragment();
            gameRankFragment.setArguments(datas);
            fragments.add(gameRankFragment);
            tabTitles[2] = "排行";

            //资讯
            GameFragment gameNewsFragment = new GameNewsFragment();
            gameNewsFragment.setArguments(datas);
            fragments.add(gameNewsFragment);
            tabTitles[3] = "资讯";
        }

        //设置fragment adapter
        ui.viewPager.setAdapter(new GameFragmentAdapter(getSupportFragmentManager()));

        //设置tab的显示
        ui.tabLayout.setupWithViewPager(ui.viewPager);

        //给Floating Layout设置对应的scroll控制
        ui.floatingLayout.setOnShouldInterceptTouchEventListener(new ScrollFloatingLayout.OnShouldInterceptTouchEventListener() {
            @Override
            public boolean onShouldInterceptTouchEvent() {
                // The intercept decision is delegated to the fragment of the current page, which
                // relies on fragments matching the pager order.
                return fragments.get(ui.viewPager.getCurrentItem()).shouldIntercept();
            }
        });

        //给viewpage设置page选中的监听器
        ui.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected position is pushed into the view model, which notifies bound views.
                viewModel.setSelectedTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //点击收藏按钮事件设置
        ui.collectLayout.setOnClickListener(this::onCollectClick);
    }

    /**
     * Thin adapter so the collect click can be passed as a method reference.
     */
    private void onCollectClick(View view) {
        toggleCollection();
    }

    /**
     * 1.判断登陆状态
     * 2.接口调用
     */
    private void toggleCollection() {
        // Without a login it only opens the login screen and makes no request.
        if (!UserSession.get(this).isLoggedIn()) {
            new Navigator().start(this, LoginActivity.class);
        } else {
            String userid = UserSession.get(this).getUserId();
            String sessionid = UserSession.get(this).getSessionId();
            // The request is bound to the DESTROY event, so no callback runs after the activity is
            // destroyed; the network work runs on the io scheduler and the result is handled on
            // the main thread.
            ApiService api = (ApiService) RetrofitClient.with(ApiConfig.class).getService();
            api.collectGame(userid, sessionid, appId)
                    .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(this::noOp1)
                    .subscribe(this::onCollectResult, this::onCollectError);
        }
    }

    /**
     * Empty completion hook for the collect request.
     */
    private void noOp1() {
    }

    /**
     * Success and error both funnel into onCollectResponse, with the absent side passed as null.
     */
    private void onCollectResult(JSONBase data) {
        onCollectResponse(data, null);
    }

    private void onCollectError(Throwable error) {
        onCollectResponse(null, error);
    }

    /**
     * Result 1037 clears the login flag and opens the login screen, 0 toggles the local flag and
     * icon, any other code shows the server's error, and null data shows a connection failure
     * toast.
     */
    private void onCollectResponse(JSONBase data, Throwable error) {
        if (data != null) {
            if (data.getResult() == 1037) {
                UserSession.get(this).setLoggedIn(false);
                ToastBuilder.make(this, "登录失效").show();
                new Navigator().start(this, LoginActivity.class);
            } else if (data.getResult() == 0) {
                // The local flag is flipped only after the server confirms, so the icon follows
                // the latest acknowledged state.
                if (gameInfoData.getData().get(0).isCollected()) {
                    gameInfoData.getData().get(0).setIs_collected("0");
                    ui.collectIcon.setImageResource(R.mipmap.ic_game_collection);
                } else {
                    gameInfoData.getData().get(0).setIs_collected("1");
                    ui.collectIcon.setImageResource(R.mipmap.ic_game_collectioned);
                }
            } else {
                ToastBuilder.make(this, data.getError()).show();
            }
        } else {
            ToastBuilder.make(this, "服务器连接失败!").show();
        }
    }

    /**
     * 处理下载事件
     */
    private void handleDownloadClick() {
        // Does nothing while there is neither a task nor loaded game info. Install state is checked
        // first, so an installed or downloaded app is opened or installed instead of being
        // downloaded again.
        if (downloadTask != null || gameInfoData != null) {
            // The install state check runs only when both package and version are known; otherwise
            // the click goes straight to the task-based branch below.
            Activity activity = getActivity();
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(versionName)) {
                int installState = AppInstallHelper.getInstallState(activity, packageName, versionName);
                // State 0 installs the APK at the registry's path for this package, state 7 opens
                // the installed app, and state 4 redownloads only if that APK file exists; other
                // states, or 4 without the file, fall through.
                if (installState == 0) {
                    AppInstallHelper.installApk(activity, DownloadRegistry.getApkPath(packageName));
                    return;
                } else if (installState == 7) {
                    AppInstallHelper.openApp(activity, packageName);
                    return;
                } else if (installState == 4) {
                    if (new File(DownloadRegistry.getApkPath(packageName)).exists()) {
                        // The game description is built from the first data item and serialized to
                        // JSON so it can travel with the task.
                        GameDesc desc = new GameDesc();
                        desc.setId(appId);
                        desc.setName(gameInfoData.getData().get(0).getGame());
                        desc.setPackageName(packageName);
                        desc.setUrl(gameInfoData.getData().get(0).getDownurl());
                        desc.setVersion(versionName);
                        desc.setIcon(gameInfoData.getData().get(0).getPic());
                        // The key, source URI and target file URI come from this activity's
                        // generalKey, downloadURI and downloadFileURI.
                        DownloadRegistry.redownload(activity, generalKey(), downloadURI(), downloadFileURI(),
                                gameInfoData.getData().get(0).getGame(), JsonParser.toJson(desc));
                        return;
                    }
                }
            }
            // No task yet, a new task or status 16 starts a fresh download. Status 4 resumes, and
            // statuses 2, 32 and 1 pause; any other status is ignored.
            if ((downloadTask == null) || (downloadTask.isNew()) || (downloadTask.getStatus() == 16)) {
                // Same description as the redownload branch, passed to a fresh start instead.
                GameDesc desc = new GameDesc();
                desc.setId(appId);
                desc.setName(gameInfoData.getData().get(0).getGame());
                desc.setPackageName(packageName);
                desc.setUrl(gameInfoData.getData().get(0).getDownurl());
                desc.setVersion(versionName);
                desc.setIcon(gameInfoData.getData().get(0).getPic());
                DownloadRegistry.startDownload(activity, generalKey(), downloadURI(), downloadFileURI(),
                        gameInfoData.getData().get(0).getGame(), JsonParser.toJson(desc));
            } else if (downloadTask.getStatus() == 4) {
                // Resume and pause address the task by its own key rather than by generalKey.
                DownloadRegistry.resumeDownload(activity, downloadTask.getKey());
            } else if ((downloadTask.getStatus() == 2) || (downloadTask.getStatus() == 32)
                    || (downloadTask.getStatus() == 1)) {
                DownloadRegistry.pauseDownload(activity, downloadTask.getKey());
            }
        }
    }

    /**
     * Public handlers that the layout reaches through setActions.
     */
    public class GameInfoActions {
        public void retryLoad() {
            // Status 0 is set on the loading layout before the reload; the Handler posts the
            // reload 1500 ms later on the calling thread's looper, which is the UI thread for a
            // click.
            ui.loadingLayout.setStatus(0);
            //damn sleep
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadGameInfo();
                }
            }, 1500L);
        }

        public void openUserCenter(Context context) {
            GameLauncher.launch(context);
        }

        public void openRebatePrivilege(Context context) {
            new Navigator().start(context, RebatePrivilegeActivity.class);
        }

        public void shareInvite(Context context) {
            // The share link carries the current user id and appId, and the text and image come
            // from the first data item, so game info must already be loaded.
            String sharingURI = String.format("http://invite.example/app/reg_with_inviter?inviter_id=%s&appid=%s",
                    UserSession.get(context).getUserId(), appId);

            String des = String.format("我在小新助手玩《%s》，各种福利领不停，一起来玩吧。", gameInfoData.getData().get(0).getGame());

            new ShareBuilder(context)
                    .setTitle("我在小新助手发现好玩的游戏")
                    .setText(des)
                    .setUrl(sharingURI)
                    .setImageUrl(gameInfoData.getData().get(0).getPic())
                    .share();
        }
    }

    /**
     * Positions map straight onto fragments and tabTitles, so both must be filled before the
     * adapter is set.
     */
    private class GameFragmentAdapter extends FragmentPagerAdapter {

        public GameFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the existing instance from the list rather than creating a new fragment.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * Bindable state for the layout; each setter stores its value and then notifies a fixed
     * numeric property id so bound views refresh.
     */
    public class GameInfoViewModel extends BaseObservable {
        private boolean isTest;
        private String gameName = "";
        private String picUrl = "";
        private float starRating = 0;
        private String downloadInfo = "";
        /**
         * Holds whatever load status the activity sets: 2 on a failed load, 3 once game info is
         * shown.
         */
        private int loadState = 0;
        private int selectedTab = 0;
        private String rewardText;
        private String downloadUrl;
        private String packageName;

        @Bindable
        public boolean isTest() {
            return isTest;
        }

        public void setTest(boolean test) {
            isTest = test;
            notifyPropertyChanged(77);
        }

        @Bindable
        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
            notifyPropertyChanged(39);
        }

        @Bindable
        public float getStarRating() {
            return starRating;
        }

        public void setStarRating(float starRating) {
            this.starRating = starRating;
            notifyPropertyChanged(67);
        }

        @Bindable
        public String getDownloadInfo() {
            return downloadInfo;
        }

        public void setDownloadInfo(String downloadInfo) {
            this.downloadInfo = downloadInfo;
            notifyPropertyChanged(16);
        }

        @Bindable
        public int getLoadState() {
            return loadState;
        }

        public void setLoadState(int loadState) {
            this.loadState = loadState;
            notifyPropertyChanged(75);
        }

        @Bindable
        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
            notifyPropertyChanged(81);
        }

        @Bindable
        public int getSelectedTab() {
            return selectedTab;
        }

        public void setSelectedTab(int selectedTab) {
            this.selectedTab = selectedTab;
            notifyPropertyChanged(60);
        }

        @Bindable
        public String getRewardText() {
            return rewardText;
        }

        public void setRewardText(String rewardText) {
            this.rewardText = rewardText;
            notifyPropertyChanged(68);
        }
    }

    /**
     * A response is accepted only when data is present, its result is 0 and its list has at least
     * one item; anything else, including an error with null data, sets load state 2.
     */
    private void onGameInfoResponse(JSONGameInfo data, Throwable error) {
        if (data != null && data.getResult() == 0
                && (data.getData() != null) && (data.getData().size() >= 1)) {
            this.gameInfoData = data;
            gameInfo = gameInfoData.getData().get(0);
            // Tabs are built first, then the view model is filled from the same item.
            setupTabs();
            // The second call wins, so the view model ends up with the item's own test flag while
            // the activity's isTest field keeps the Intent value.
            viewModel.setTest(isTest);
            viewModel.setTest(gameInfo.isTest());
            viewModel.setGameName(gameInfo.getGame());
            viewModel.setLoadState(3);
            viewModel.setPicUrl(gameInfo.getPic());
            viewModel.setStarRating(gameInfo.getGame_star());
            viewModel.setDownloadInfo(gameInfo.getDownloadInfoForGameInfo());
            // The collect icon reflects the flag returned by the server.
            if (gameInfo.isCollected()) {
                ui.collectIcon.setImageResource(R.mipmap.ic_game_collectioned);
            } else {
                ui.collectIcon.setImageResource(R.mipmap.ic_game_collection);
            }

            updateRewardText(data.getData().get(0));
        } else {
            viewModel.setLoadState(2);
        }
    }

    /**
     * The reward text is cleared for test games, a null item, or an empty or "0" rate; otherwise a
     * rate of "5" becomes "5%返利".
     */
    private void updateRewardText(GameInfoItem item) {
        if (!isTest && item != null && !TextUtils.isEmpty(item.getReward_rate_when_charge_a())
                && !item.getReward_rate_when_charge_a().equals("0")) {
            viewModel.setRewardText(item.getReward_rate_when_charge_a() + "%返利");
        } else {
            //隐藏返利显示
            viewModel.setRewardText("");
        }
    }

    /**
     * The extras are read on every call, so a retry after a failure uses the same Intent values.
     */
    private void loadGameInfo() {
        appId = getIntent().getStringExtra("IntentAppId");
        packageName = getIntent().getStringExtra("IntentPackage");
        versionName = getIntent().getStringExtra("IntentVersion");
        // The request is bound to DESTROY, runs on the io scheduler and delivers its result on the
        // main thread.
        ApiService api = (ApiService) RetrofitClient.with(ApiConfig.class).getService();
        api.getGameInfo(appId, UserSession.get(getActivity()).getUserId())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(this::noOp2)
                .subscribe(this::onGameInfoResult, this::onGameInfoError);
    }

    private void noOp2() {
    }

    private void onGameInfoResult(JSONGameInfo data) {
        onGameInfoResponse(data, null);
    }

    private void onGameInfoError(Throwable error) {
        onGameInfoResponse(null, error);
    }

    /**
     * The key comes from the registry for this package, so the same package yields the same key on
     * every call.
     */
    @Override
    public String generalKey() {
        return DownloadRegistry.getTaskKey(packageName);
    }

    /**
     * Returns null when the item has no download url; reads gameInfoData, so game info must be
     * loaded.
     */
    @Override
    public Uri downloadURI() {
        String downloadurl = gameInfoData.getData().get(0).getDownurl();
        if (!TextUtils.isEmpty(downloadurl)) {
            return Uri.parse(downloadurl);
        }
        return null;
    }

    /**
     * Returns a file Uri for the registry's APK path, or null when the package name is empty or
     * the registry gives no path.
     */
    @Override
    public Uri downloadFileURI() {
        String packagename = packageName;
        if (!TextUtils.isEmpty(packagename)) {
            String absPath = DownloadRegistry.getApkPath(packagename);
            if (absPath != null) {
                File f = new File(absPath);
                return Uri.fromFile(f);
            }
        }
        return null;
    }

    /**
     * Install state takes precedence over task state, and the task is stored first so the next
     * click acts on what is shown.
     */
    @Override
    public void onPublish(DownloadTask downloadTask) {
        // Stored even when a branch below returns early.
        this.downloadTask = downloadTask;
        Activity activity = getActivity();
        // State 0 shows button status 0, state 7 shows status 7, and state 4 shows status 4 only
        // for a new task; an active task under state 4 falls through so its progress stays
        // visible.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(versionName)) {
            int installState = AppInstallHelper.getInstallState(activity, packageName, versionName);
            if (installState == 0) {
                ui.downloadButton.setStatus(0);
                ui.downloadProgress.setVisibility(View.GONE);
                return;
            } else if (installState == 7) {
                ui.downloadButton.setStatus(7);
                ui.downloadProgress.setVisibility(View.GONE);
                return;
            } else if (installState == 4) {
                if (downloadTask.isNew()) {
                    ui.downloadButton.setStatus(4);
                    ui.downloadProgress.setVisibility(View.GONE);
                    return;
                }
            }
        }
        // A new task without a more specific install state shows button status 2 with the progress
        // bar hidden.
        if (downloadTask.isNew()) {
            ui.downloadProgress.setVisibility(View.GONE);
            ui.downloadButton.setStatus(2);
            return;
        }
        // Both sides go through bytes2kb, for example 524288 of 2097152 bytes gives
        // "512.0KB/2.0MB".
        String info = String.format("%s/%s",
                bytes2kb(downloadTask.getCurrentBytes(), false),
                bytes2kb(downloadTask.getTotalBytes(), false));
        // Task status maps to button status: 16 to 1, 8 to 0, 4 to 3, 1 and 32 to 5, and 2 to 6;
        // the last three also show the byte text and progress, and any other status leaves the
        // button unchanged.
        int status = downloadTask.getStatus();
        if (status == 16) {
            ui.downloadButton.setStatus(1);
            ui.downloadProgress.setVisibility(View.GONE);
        } else if (status == 8) {
            ui.downloadButton.setStatus(0);
            ui.downloadProgress.setVisibility(View.GONE);
        } else if (status == 4) {
            ui.downloadButton.setStatus(3);
            ui.downloadProgress.setVisibility(View.GONE);
        } else if (status == 1) {
            ui.downloadButton.setStatus(5);
            ui.downloadButton.setText(info);
            ui.downloadProgress.setVisibility(View.VISIBLE);
            // The cast to float comes before the division so the ratio is not truncated; 524288 of
            // 2097152 bytes gives 25.
            ui.downloadProgress.setProgress(
                    (int) ((float) downloadTask.getCurrentBytes() / downloadTask.getTotalBytes() * 100));
        } else if (status == 32) {
            ui.downloadButton.setStatus(5);
            ui.downloadButton.setText(info);
            ui.downloadProgress.setVisibility(View.VISIBLE);
            ui.downloadProgress.setProgress(
                    (int) ((float) downloadTask.getCurrentBytes() / downloadTask.getTotalBytes() * 100));
        } else if (status == 2) {
            ui.downloadButton.setStatus(6);
            ui.downloadButton.setText(info);
            ui.downloadProgress.setVisibility(View.VISIBLE);
            ui.downloadProgress.setProgress(
                    (int) ((float) downloadTask.getCurrentBytes() / downloadTask.getTotalBytes() * 100));
        }
    }

    /**
     * Both divisions round up to two decimals, and megabytes are used only above 1, so 1048576
     * bytes gives "1024.0KB" while 1500000 bytes gives 1.43051 rounded up to "1.44MB"; a true s
     * appends "/s".
     */
    public static String bytes2kb(long bytes, boolean s) {
        BigDecimal filesize = new BigDecimal(bytes);
        // 1024 * 1024 stays within int range, so the constant is exact.
        BigDecimal megabyte = new BigDecimal(1024 * 1024);
        float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        if (returnValue > 1)
            return (returnValue + "MB" + (s ? "/s" : ""));
        BigDecimal kilobyte = new BigDecimal(1024);
        returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        return (returnValue + "KB" + (s ? "/s" : ""));
    }

    /**
     * Counts are reposted as message 4097 so they reach onNeedUpdateDownloadCount through the
     * event bus binding, which exists only while resumed.
     */
    @Override
    public void onCountChanged(int downloadCount, int completeCount) {
        EventBus.post(4097, downloadCount, completeCount);
    }

    /**
     * Receives the counts posted by onCountChanged and passes both to the count view.
     */
    @EventBusMessage(4097)
    void onNeedUpdateDownloadCount(int downloadCount, int completeCount) {
        ui.downloadCountView.setCount(downloadCount, completeCount);
    }

    /*
     * 用于处理打开游戏
     * 区分体验游戏和普通游戏
     */
    @EventBusMessage(4104)
    void openGame(String packagename) {
        // Without a login the game is launched directly and nothing is reported.
        if (!UserSession.get(this).isLoggedIn()) {
            AppInstallHelper.launchGame(getActivity(), packagename);
        } else {
            String userid = UserSession.get(getActivity()).getUserId();
            String sessionid = UserSession.get(getActivity()).getSessionId();

            //check is a test game
            if (isTest) {
                // For a test game the loading dialog stays up until the openTestGame call answers,
                // and both callbacks dismiss it; the game launches only on result 0.
                LoadingDialog ld = new LoadingDialog();
                ld.show(getActivity());
                ApiService api = (ApiService) RetrofitClient.with(ApiConfig.class).getService();
                api.openTestGame(userid, appId)
                        .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(this::noOp4)
                        .subscribe(result -> {
                            onOpenGameResult(ld, packagename, result);
                        }, error -> {
                            onOpenGameError(ld, error);
                        });
            } else {
                // Open game
                AppInstallHelper.launchGame(getActivity(), packagename);

                // For a normal game the launch happens first and the open report follows, so a
                // report failure never blocks the launch.
                Map<String, String> params = new HashMap<>();
                params.put("userid", userid);
                params.put("sessionid", sessionid);
                // The signed map produced by ParamSigner is what gets sent, not the raw params.
                Map<String, String> signParams = ParamSigner.sign(params);
                ApiService api = (ApiService) RetrofitClient.with(ApiConfig.class).getService();
                api.reportOpenGame(signParams)
                        .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(this::noOp3)
                        .subscribe(this::onSignRewardResult, this::ignoreError);
            }
        }
    }

    private void noOp3() {
    }

    /**
     * Dismisses the dialog first, then launches on result 0 or shows a retry toast for a null
     * result or any other code.
     */
    private void onOpenGameResult(LoadingDialog ld, String packagename, JSONBase result) {
        ld.dismiss();
        if (result != null && result.getResult() == 0) {
            AppInstallHelper.launchGame(getActivity(), packagename);
        } else {
            //打开应用失败
            ToastBuilder.make(getActivity(), "打开试玩游戏失败,请重试!")
                    .show();
        }
    }

    /**
     * Network or parsing failures show the same retry toast as a rejected result.
     */
    private void onOpenGameError(LoadingDialog ld, Throwable error) {
        ld.dismiss();
        //打开应用失败
        ToastBuilder.make(getActivity(), "打开试玩游戏失败,请重试!")
                .show();
    }

    private void noOp4() {
    }

    /**
     * A null result is dropped silently, and a result of 0 with data under 0.1 falls into the last
     * branch and toasts the server's error string.
     */
    private void onSignRewardResult(JSONOpenGame result) {
        if (result != null) {
            // Only a reward of at least 0.1 sets the shared rewardGranted flag and shows the
            // amount in the toast.
            if (result.getResult() == 0 && result.getData() >= 0.1f) {
                AppConstants.rewardGranted = true;
                ToastBuilder.make(getActivity(), "恭喜你获得" + result.getData() + "平台币奖励")
                        .show();
            } else if (result.getResult() == 1037) {
                // Result 1037 clears the login flag without opening the login screen.
                UserSession.get(GameInfoForYouLoveActivity.this)
                        .setLoggedIn(false);
            } else {
                ToastBuilder.make(getActivity(), result.getError()).show();
            }
        }
    }

    /**
     * Report failures are dropped, so the already launched game is unaffected.
     */
    private void ignoreError(Throwable error) {
        //ignore
    }
}
