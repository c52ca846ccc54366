/*
 * Shows one game's details and drives a single button that downloads, installs, opens or plays it.
 * Extras from the launching intent pick the game and mode. One of two endpoints is called, and a
 * good reply fills a bindable view model, builds the tab fragments and enables collecting. A
 * DownloadObserver is registered in onResume and removed in onPause, and its onPublish callbacks
 * keep the latest DownloadTask in a field. handleDownloadAction combines that task with the
 * installed-app state to choose an action. Event bus messages 4097 and 4104 refresh the download
 * counter and open the game, reporting the launch to the server when the user is logged in.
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

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.contants.AppConstants;
import com.jalnotra.appmodule.contants.GameDesc;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.ActGameInfoBinding;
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
public class GameInfoActivity extends AppMaterialActivity<ActGameInfoBinding>
        implements CountChangeListener, DownloadListener {
    /**
     * Read from the "IntentAppId" extra on every load, then used by sharing, collecting, the
     * download descriptor and the trial join request.
     */
    private String appId;
    /**
     * Set from "IntentIsTest" in initViews. It selects the trial endpoint, limits the tabs to one,
     * clears the reward text and routes a logged-in open through joinTrialGame.
     */
    private boolean isTest;
    /**
     * Null until a reply with result 0 and at least one item arrives. Sharing, the collect toggle
     * and the download calls all read item 0 of it.
     */
    private JSONGameInfo gameInfo;
    private GameInfoItem gameInfoItem;
    /**
     * Start as intent extras, then are replaced by the server item's package and version. The
     * install checks run only when both are non-empty.
     */
    private String packageName;
    private String versionName;
    /**
     * Latest task passed to onPublish. It stays null until the first publish, which
     * handleDownloadAction treats as "start a download".
     */
    private DownloadTask downloadTask;
    /**
     * Created once and reused, so the same observer is registered and unregistered on every resume
     * and pause.
     */
    private DownloadObserver downloadListener;
    /**
     * Filled by setupTabs in tab order. The pager adapter and the touch-intercept callback index
     * it by pager position.
     */
    private List<GameFragment> fragments = new ArrayList<>();
    /**
     * Has four slots matching the fragment order. In test mode only slot 0 is set, which is enough
     * because the adapter count follows fragments.size().
     */
    private String tabTitles[] = new String[4];
    private GameInfoViewModel viewModel = new GameInfoViewModel();
    /**
     * Non-null only between onResume and onPause. onPause nulls it so the next resume binds again.
     */
    private Subscription eventBus = null;
    private boolean isH5Game = false;

    /**
     * Reads the outer fragments list and titles when asked rather than copying them, so it must be
     * created after setupTabs has filled the list.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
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
            return tabTitles[position];
        }
    }


    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        // Read before loadGameInfo so the result handler and onPublish already know whether this
        // is a web game.
        isH5Game = getIntent().getBooleanExtra("IntentH5Game", false);
        setStatusBarTintResource(R.color.colorPrimary);
        // Must run before initViews, which touches the ui binding created here.
        setDataBindingView(R.layout.act_game_info);
        // initViews sets isTest, and loadGameInfo reads it to pick the endpoint, so this order
        // matters.
        initViews();
        loadGameInfo();
        // The play label is applied up front for web games. onPublish applies it again so a later
        // download callback does not replace it.
        if (isH5Game) {//网页游戏
            ui.btnDownload.setStatus(7);
            ui.btnDownload.setText("开始玩");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to OauthHelper only once ActionHandler.share has created the dialog, the
        // only path here that can start a share login flow.
        if (ui.getHandler() != null && ui.getHandler().shareDialog != null) {
            org.oauth.OauthHelper oauthHelpler = new org.oauth.OauthHelper(this);
            oauthHelpler.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registration and the callback are undone in onPause, so download callbacks reach this
        // screen only while it is in the foreground.
        if (downloadListener == null) {
            downloadListener = new DownloadObserver();
        }
        DownloadRegistry.register(downloadListener);
        downloadListener.addCallback(this);

        // onPause always unsubscribes and nulls the field, so each resume performs one fresh bind.
        if (eventBus == null) {
            eventBus = com.generated.eventbus.ReceiverBinder.bind(this);
        }

        // The cast selects the CountChangeListener overload of register, since this class also
        // implements DownloadListener.
        CountListenerHub.register((CountChangeListener) this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Guarded so onPause stays harmless if onResume never created the observer.
        if (downloadListener != null) {
            downloadListener.removeCallback(this);
            DownloadRegistry.unregister(downloadListener);
        }
        if (eventBus != null) {
            eventBus.unsubscribe();
            eventBus = null;
        }

        CountListenerHub.unregister(this);
    }

    private void initViews() {
        ui.setHandler(new ActionHandler());
        // Read here rather than in loadGameInfo because the view model needs it first, and because
        // loadGameInfo's branch depends on it.
        isTest = getIntent().getBooleanExtra("IntentIsTest", false);
        viewModel.setTest(isTest);
        ui.setViewModel(viewModel);
        // Hidden until onPublish reports a task that is running or paused mid-way.
        ui.progressBar.setVisibility(View.GONE);
        ui.btnDownload.setOnClickListener(this::onDownloadClick);

    }

    /**
     * Bound into the layout as its handler. It keeps the share dialog so that dialog is built only
     * once.
     */
    public class ActionHandler {
        /**
         * Null until the first share. onActivityResult also checks it to decide whether to forward
         * OAuth results.
         */
        private ShareBuilder shareDialog;

        public void retryLoad() {
            // Puts the loading layout into status 0, then reloads after 1500 ms. new Handler()
            // binds to the calling thread's looper, which is the main thread for a click.
            ui.loadingLayout.setStatus(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadGameInfo();
                }
            }, 1500);
        }

        public void openHelper(Context context) {
            GameLauncher.launch(context);
        }

        public void openRebatePrivilege(Context context) {
            Navigator nav = new Navigator();
            nav.start(context, RebatePrivilegeActivity.class);
        }

        /**
         * The first call builds the dialog from item 0 of gameInfo, the user id and appId, so the
         * game info must already be loaded. Later calls show the same dialog again without
         * refreshing its text.
         */
        public void share(Context context) {
            if (shareDialog == null) {
                final String shareUrl = String.format("http://share.example/app/reg_with_inviter?inviter_id=%s&appid=%s",
                        UserSession.get(context).getUserId(), appId);
                final String shareTitle = "我在乐玩盒子发现好玩的游戏";
                final String shareText = String.format("我在乐玩盒子玩《%s》，各种福利领不停，一起来玩吧。",
                        gameInfo.getData().get(0).getGame());
                final String shareIcon = gameInfo.getData().get(0).getPic();
                shareDialog = new ShareBuilder(context)
                        .setTitle(shareTitle)
                        .setText(shareText)
                        .setUrl(shareUrl)
                        .setImage(shareIcon)
                        .show();
            } else {
                shareDialog.show();
            }
        }
    }

    /**
     * Each setter stores its value and calls notifyPropertyChanged with a fixed id, so only the
     * views bound to that property refresh.
     */
    public class GameInfoViewModel extends BaseObservable {

        private boolean isTest;
        private String gameName = "";
        private String iconUrl = "";
        private float starRating = 0.0f;
        private String downloadCountText = "";
        private String rewardText;
        /**
         * Set to 3 by a successful load and to 2 by a failed one.
         */
        private int loadState = 0;
        /**
         * Written by the pager's onPageSelected with the index of the selected tab.
         */
        private int downloadState = 0;
        private String shareText;
        private String shareTitle;

        @Bindable
        public boolean isTest() {
            return isTest;
        }

        public void setTest(boolean test) {
            isTest = test;
            notifyPropertyChanged(77);
        }

        @Bindable
        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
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
        public String getDownloadCountText() {
            return downloadCountText;
        }

        public void setDownloadCountText(String downloadCountText) {
            this.downloadCountText = downloadCountText;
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
        public int getDownloadState() {
            return downloadState;
        }

        public void setDownloadState(int downloadState) {
            this.downloadState = downloadState;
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
     * Gives every fragment one shared Bundle that holds the whole game info as a Gson JSON string
     * plus isTest. Tab 0 is always added, and outside test mode three more follow, so the fragment
     * count is 1 or 4.
     */
    private void setupTabs() {

        Bundle bundle = new Bundle();
        final com.google.gson.Gson serializer = new com.google.gson.Gson();
        String gameInfoString = serializer.toJson(gameInfo);
        bundle.putString("IntentGsonGameInfoString", gameInfoString);
        // The same Bundle instance is passed to every fragment, so all tabs get identical
        // arguments.
        bundle.putBoolean("IntentIsTest", isTest);

        GameInfoFragment gameInfoFragment = new GameInfoFragment();
        gameInfoFragment.setArguments(bundle);
        fragments.add(gameInfoFragment);
        tabTitles[0] = "简介";
        if (!isTest) {
            // The gift count is compared as text. Exactly "0" gives the guide tab, and any other
            // value, such as "3", gives the gift tab with the count in its title.
            if (gameInfoItem.getGift_pack_count().equals("0")) {
                //游戏攻略
                GameRaiderFragment gameGuideFragment = new GameRaiderFragment();
                gameGuideFragment.setArguments(bundle);

                fragments.add(gameGuideFragment);
                tabTitles[1] = "攻略";
            } else {
                //礼包
                GameGiftFragment giftFragment = new GameGiftFragment();
                giftFragment.setArguments(bundle);

                fragments.add(giftFragment);
                tabTitles[1] = "礼包(" + gameInfoItem.getGift_pack_count() + ")";
            }


            //游戏排行
            GameRankFragment gameRankFragment = new GameRankFragment();
            gameRankFragment.setArguments(bundle);
            fragments.add(gameRankFragment);
            tabTitles[2] = "排行";
            //游戏资讯
            GameNewsFragment newsFragment = new GameNewsFragment();
            newsFragment.setArguments(bundle);
            fragments.add(newsFragment);
            tabTitles[3] = "资讯";
        }

        // Created only after the list is filled, because getCount reads fragments.size().
        final TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        ui.viewPager.setAdapter(pagerAdapter);
        ui.tabLayout.setupWithViewPager(ui.viewPager);
        // The floating scroll layout asks the fragment on the current page whether to intercept
        // touches, so each tab decides for itself.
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
                // Stores the selected tab index, for example 2 for the rank tab, as the view
                // model's download state.
                viewModel.setDownloadState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Attached only after a good load, because handleCollectResult reads item 0 of gameInfo.
        ui.btnCollect.setOnClickListener(this::onCollectClick);
    }


    private void onCollectClick(View view) {
        requestCollect();
    }

    /**
     * A logged-out user is sent to the login screen. Otherwise collectGame is called off the main
     * thread, its reply is observed on the main thread, and it is cut off when the activity is
     * destroyed.
     */
    private void requestCollect() {

        if (!UserSession.get(this).isLogin()) {
            Navigator navigator = new Navigator();
            navigator.start(this, LoginActivity.class);
        } else {
            String userId = UserSession.get(this).getUserId();
            String sessionId = UserSession.get(this).getSessionId();
            ApiService service = (ApiService) RetrofitClient.with(ApiConfig.class).create();
            service.collectGame(userId, sessionId, appId)
                    .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> {
                    })
                    .subscribe(this::onCollectResult, this::onCollectError);
        }
    }

    private void onCollectResult(JSONBase base) {
        handleCollectResult(base, null);
    }

    final void onCollectError(Throwable e) {
        handleCollectResult(null, e);
    }

    /**
     * A null base means the request failed. Result 1037 logs the user out and opens login, result
     * 0 toggles the collected state, and any other result shows the server's error text.
     */
    private void handleCollectResult(JSONBase base, Throwable e) {

        if (base != null) {
            if (base.getResult() == 1037) {
                UserSession.get(this).setLogin(false);
                ToastBuilder.make(this, "登录失效").show();
                new Navigator().start(this, LoginActivity.class);
            } else if (base.getResult() == 0) {
                // The local flag flips based on its current value, so each successful reply is
                // treated as a toggle. Collected becomes "0" with the plain icon, and uncollected
                // becomes "1" with the filled icon.
                if (gameInfo.getData().get(0).isCollected()) {
                    gameInfo.getData().get(0).setIs_collected("0");
                    ui.ivCollect.setImageResource(R.mipmap.ic_game_collection);
                } else {
                    gameInfo.getData().get(0).setIs_collected("1");
                    ui.ivCollect.setImageResource(R.mipmap.ic_game_collectioned);
                }
            } else {
                ToastBuilder.make(this, base.getError()).show();
            }
        } else {
            ToastBuilder.make(this, "服务器连接失败!").show();
        }
    }

    private void onDownloadClick(View view) {
        handleDownloadAction();
    }

    /**
     * Web games always return from the first branch. Native games check the installed-app state
     * first, and only when that does not finish the click do they act on the download task state.
     */
    private void handleDownloadAction() {
        if (isH5Game) {//网页游戏 → 开始玩
            if (UserSession.get(this).isLogin()) {//已登录
                boolean webHasGift = getIntent().getBooleanExtra("webHasGift", false);
                // Copies the launching intent's web-game extras unchanged to GameWebActivity and
                // sets backToHome to false.
                new Navigator()
                        .putString("InetntTitleName", getIntent().getStringExtra("InetntTitleName"))
                        .putString("IntentUrl", getIntent().getStringExtra("IntentUrl"))
                        .putBoolean("webHasGift", getIntent().getBooleanExtra("webHasGift", false))
                        .putString("webAppId", getIntent().getStringExtra("webAppId"))
                        .putString("IntentIcon", getIntent().getStringExtra("IntentIcon"))
                        .putBoolean("backToHome", false)
                        .putBoolean("isLands", getIntent().getBooleanExtra("isLands", false))
                        .start(this, GameWebActivity.class);
            } else {
                new Navigator().start(this, LoginActivity.class);
            }
            return;
        }
        // Without a published task, clicks on a native game do nothing until the game info has
        // loaded, because starting a download reads item 0 of it.
        if (downloadTask == null && gameInfo == null) {
            return;
        }
        Activity activity = getActivity();
        // Install state is checked only when both package and version are known, which before a
        // load depends only on the intent extras.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(versionName)) {
            int installState = AppInstallHelper.getInstallState(activity, packageName, versionName);
            // State 0 installs the file at the registry path and state 7 opens the app. State 4
            // installs the downloaded file only if it exists, and otherwise falls through to the
            // task logic below.
            if (installState == 0) {
                String filePath = DownloadRegistry.getFilePath(packageName);
                AppInstallHelper.installApk(activity, filePath);
                return;
            } else if (installState == 7) {
                AppInstallHelper.openApp(activity, packageName);
                return;
            } else if (installState == 4) {
                String filePath = DownloadRegistry.getFilePath(packageName);
                File file = new File(filePath);
                if (file.exists()) {
                    GameDesc gameDesc = new GameDesc();
                    gameDesc.setId(appId);
                    gameDesc.setName(gameInfo.getData().get(0).getGame());
                    gameDesc.setPackageName(packageName);
                    gameDesc.setUrl(gameInfo.getData().get(0).getDownurl());
                    gameDesc.setVersion(versionName);
                    gameDesc.setIcon(gameInfo.getData().get(0).getPic());
                    // The key and both URIs come from this activity's own DownloadListener
                    // overrides, so they reflect the current packageName and gameInfo.
                    DownloadRegistry.installDownloaded(activity, generalKey(), downloadURI(), downloadFileURI(), gameInfo.getData().get(0).getGame(), JsonParser.toJson(gameDesc));
                    return;
                }
            }
        }

        // No task yet, a new task or state 16 starts a fresh download with a GameDesc built from
        // item 0. State 4 resumes the task, and states 1, 2 and 32 pause it.
        if (downloadTask == null || downloadTask.isNew() || downloadTask.getState() == 16) {
            GameDesc gameDesc = new GameDesc();
            gameDesc.setId(appId);
            gameDesc.setName(gameInfo.getData().get(0).getGame());
            gameDesc.setPackageName(packageName);
            gameDesc.setUrl(gameInfo.getData().get(0).getDownurl());
            gameDesc.setVersion(versionName);
            gameDesc.setIcon(gameInfo.getData().get(0).getPic());
            DownloadRegistry.start(activity, generalKey(), downloadURI(), downloadFileURI(), gameInfo.getData().get(0).getGame(),JsonParser.toJson(gameDesc));
        } else if (downloadTask.getState() == 4) {
            DownloadRegistry.resume(activity, downloadTask.getId());
        } else if (downloadTask.getState() == 2
                || downloadTask.getState() == 32
                || downloadTask.getState() == 1) {
            DownloadRegistry.pause(activity, downloadTask.getId());
        }
    }

    /**
     * Extras are re-read on each call, so a retry starts from the intent values again. A good
     * reply then replaces the package and version.
     */
    private void loadGameInfo() {
        appId = getIntent().getStringExtra("IntentAppId");
        packageName = getIntent().getStringExtra("IntentPackage");
        versionName = getIntent().getStringExtra("IntentVersion");

        // Both branches run the request on the io scheduler, observe on the main thread, end at
        // DESTROY and funnel into handleGameInfoLoaded. Only the endpoint differs.
        if (isTest) {
            ApiService service = (ApiService) RetrofitClient.with(ApiConfig.class).create();
            service.getTestGameInfo(appId, UserSession.get(getActivity()).getUserId())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> {
                    })
                    .subscribe(this::onGameInfoResult, this::onGameInfoError);
        } else {
            ApiService service = (ApiService) RetrofitClient.with(ApiConfig.class).create();
            service.getGameInfo(appId, UserSession.get(getActivity()).getUserId())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> {
                    })
                    .subscribe(this::onGameInfoReceived, this::onGameInfoFailure);
        }
    }


    private void onGameInfoResult(JSONGameInfo base) {
        handleGameInfoLoaded(base, null);
    }

    final void onGameInfoError(Throwable base) {
        handleGameInfoLoaded(null, base);
    }

    private void onGameInfoReceived(JSONGameInfo base) {
        handleGameInfoLoaded(base, null);
    }

    final void onGameInfoFailure(Throwable base) {
        handleGameInfoLoaded(null, base);
    }

    /**
     * Success needs a non-null reply with result 0 and at least one item. Anything else, including
     * a network error, sets loadState to 2. The parameter shadows the field, hence the this.
     * prefix.
     */
    private void handleGameInfoLoaded(JSONGameInfo gameInfo, Throwable e) {

        if (gameInfo != null && gameInfo.getResult() == 0
                && gameInfo.getData() != null && gameInfo.getData().size() >= 1) {
            this.gameInfo = gameInfo;
            this.gameInfoItem = gameInfo.getData().get(0);
            // From here the install checks, generalKey and downloadFileURI use the server's
            // package and version instead of the intent's.
            this.packageName = gameInfoItem.getInit_package();
            this.versionName = gameInfoItem.getVersion();
            // setupTabs runs after gameInfo and gameInfoItem are set, because it serializes one
            // and reads the gift count from the other.
            setupTabs();
            // The view model's test flag is cleared on every successful load. The isTest field
            // keeps its value.
            viewModel.setTest(false);
            viewModel.setGameName(this.gameInfoItem.getGame());
            viewModel.setLoadState(3);
            viewModel.setIconUrl(gameInfoItem.getPic());
            viewModel.setStarRating(gameInfoItem.getGame_star());
            viewModel.setDownloadCountText(gameInfoItem.getDownloadInfoForGameInfo());
            // Web games replace the download text with the raw count plus a suffix, so "1200"
            // becomes "1200人在玩".
            if (isH5Game) {
                viewModel.setDownloadCountText(gameInfoItem.getDownload_count() + "人在玩");
            }
            if (gameInfoItem.isCollected()) {
                ui.ivCollect.setImageResource(R.mipmap.ic_game_collectioned);
            } else {
                ui.ivCollect.setImageResource(R.mipmap.ic_game_collection);
            }
            applyRewardText(gameInfo.getData().get(0));
        } else {
            viewModel.setLoadState(2);
        }
    }

    /**
     * Returns an empty string in test mode, for a null item, or when the rate is empty or exactly
     * "0". Otherwise it appends the suffix, so "5" becomes "5%返利".
     */
    private void applyRewardText(GameInfoItem gameInfoItem) {
        if (isTest || gameInfoItem == null || TextUtils.isEmpty(gameInfoItem.getReward_rate_when_charge_a())
                || gameInfoItem.getReward_rate_when_charge_a().equals("0")) {
            viewModel.setRewardText("");
        } else {
            viewModel.setRewardText(gameInfoItem.getReward_rate_when_charge_a() + "%返利");
        }
    }

    @Override
    public void onCountChanged(int downloadUnStartCount, int downloadCount) {
        // Count changes are reposted as message 4097 instead of touching the view here. The bound
        // receiver below applies them.
        EventBus.post(4097, downloadUnStartCount, downloadCount);
    }

    @EventBusMessage(4097)
    void onNeedUpdateDownloadCount(int downloadUnStartCount, int downloadCount) {
        ui.downloadCountView.setCount(downloadUnStartCount, downloadCount);
    }

    /**
     * Uses MB when the value rounded up to two decimals is above 1, otherwise KB. Example:
     * 1,572,864 bytes gives "1.5MB", and 512,000 bytes gives 0.49 MB, so it falls to KB as
     * "500.0KB".
     */
    public static String bytes2kb(long bytes, boolean needSpeed) {
        BigDecimal filesize = new BigDecimal(bytes);
        BigDecimal megabyte = new BigDecimal(1024 * 1024);
        float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        // The comparison is strict: exactly 1,048,576 bytes gives 1.0 and is shown as "1024.0KB".
        if (returnValue > 1)
            return (returnValue + (needSpeed ? "MB/s" : "MB"));
        BigDecimal kilobyte = new BigDecimal(1024);
        returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        return (returnValue + (needSpeed ? "KB/s" : "KB"));
    }


    @Override
    public String generalKey() {
        // The key depends on the current packageName, so it changes once a load replaces the
        // intent value.
        String key = DownloadRegistry.getKey(packageName);
        return key;
    }

    @Override
    public Uri downloadURI() {
        // Returns null before a successful load or when the item has no download URL.
        if (gameInfo != null) {
            String downurl = gameInfo.getData().get(0).getDownurl();
            if (!TextUtils.isEmpty(downurl)) {
                return Uri.parse(downurl);
            }
        }
        return null;
    }

    @Override
    public Uri downloadFileURI() {
        // Returns null when the package is empty or the registry has no path for it.
        String packageName = this.packageName;
        if (!TextUtils.isEmpty(packageName)) {
            String filePath = DownloadRegistry.getFilePath(packageName);
            if (filePath != null) {
                return Uri.fromFile(new File(filePath));
            }
        }
        return null;
    }

    @Override
    public void onPublish(DownloadTask task) {
        this.downloadTask = task;
        Activity activity = getActivity();
        if (isH5Game) {//网页游戏，直接显示“开始玩”
            ui.btnDownload.setStatus(7);
            ui.btnDownload.setText("开始玩");
        } else {
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(versionName)) {
                int installState = AppInstallHelper.getInstallState(activity, packageName, versionName);
                if (installState == 0) {
                    ui.btnDownload.setStatus(0);
                    ui.progressBar.setVisibility(View.GONE);
                    return;
                } else if (installState == 7) {
                    ui.btnDownload.setStatus(7);
                    ui.progressBar.setVisibility(View.GONE);
                    return;
                } else if (installState == 4 && downloadTask.isNew()) {
                    ui.btnDownload.setStatus(4);
                    ui.progressBar.setVisibility(View.GONE);
                    return;
                }
            }

            if (downloadTask.isNew()) {
                ui.progressBar.setVisibility(View.GONE);
                ui.btnDownload.setStatus(2);
            } else {
                // Example: 1,572,864 of 10,485,760 bytes gives "1.5MB/10.0MB".
                String progress = String.format("%s/%s", bytes2kb(downloadTask.getCurrentBytes(), false), bytes2kb(downloadTask.getTotalBytes(), false));

                int state = downloadTask.getState();
                if (state == 16) {
                    ui.btnDownload.setStatus(1);
                    ui.progressBar.setVisibility(View.GONE);
                } else if (state == 8) {
                    ui.btnDownload.setStatus(0);
                    ui.progressBar.setVisibility(View.GONE);
                } else if (state == 4) {
                    ui.btnDownload.setStatus(3);
                    ui.progressBar.setVisibility(View.GONE);
                } else if (state == 1) {
                    ui.btnDownload.setStatus(5);
                    ui.btnDownload.setText(progress);
                    ui.progressBar.setVisibility(View.VISIBLE);
                    // Example: 5,242,880 of 10,485,760 bytes gives 0.5 × 100 = 50.
                    ui.progressBar.setProgress((int) ((((float) downloadTask.getCurrentBytes() / (float) downloadTask.getTotalBytes()) * 100)));
                } else if (state == 32) {
                    ui.btnDownload.setStatus(5);
                    ui.btnDownload.setText(progress);
                    ui.progressBar.setVisibility(View.VISIBLE);
                    ui.progressBar.setProgress((int) ((((float) downloadTask.getCurrentBytes() / (float) downloadTask.getTotalBytes()) * 100)));
                } else if (state == 2) {
                    ui.btnDownload.setStatus(6);
                    ui.btnDownload.setText(progress);
                    ui.progressBar.setVisibility(View.VISIBLE);
                    ui.progressBar.setProgress((int) ((((float) downloadTask.getCurrentBytes() / (float) downloadTask.getTotalBytes()) * 100)));
                }
            }
        }
    }

    @EventBusMessage(4104)
    void openGame(final String packageName) {
        if (!UserSession.get(this).isLogin()) {
            AppInstallHelper.launchGame(getActivity(), packageName);
        } else {
            final String userId = UserSession.get(getActivity()).getUserId();
            final String sessionId = UserSession.get(getActivity()).getSessionId();

            if (isTest) {
                final LoadingDialog loadingDialog = new LoadingDialog();
                loadingDialog.show(getActivity());
                ApiService service = (ApiService) RetrofitClient.with(ApiConfig.class).create();
                service.joinTrialGame(userId, appId)
                        .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(() -> {
                        })
                        .subscribe(base -> onTrialOpenResult(loadingDialog, packageName, base),
                                e -> onTrialOpenError(loadingDialog, e));
            } else {
                AppInstallHelper.launchGame(getActivity(), packageName);

                final Map<String, String> params = new HashMap<>();
                params.put("userid", userId);
                params.put("sessionid", sessionId);
                // The signed map is sent as the report's parameters.
                final Map<String, String> signedParams = ParamSigner.sign(params);

                ApiService service = (ApiService) RetrofitClient.with(ApiConfig.class).create();
                service.reportOpenGame(signedParams)
                        .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(() -> {
                        })
                        .subscribe(this::onOpenGameReward, e -> {
                        });
            }
        }
    }

    /**
     * A toast appears and the balance is flagged as changed only for result 0 with at least 0.1.
     * Result 0 with 0.05 falls to the last branch and shows the error text, and 1037 logs the user
     * out silently.
     */
    private void onOpenGameReward(JSONOpenGame base) {
        if (base != null) {
            if (base.getResult() == 0 && base.getData() >= 0.1f) {
                ToastBuilder.make(getActivity(), "恭喜你获得" + base.getData() + "平台币奖励").show();
                AppConstants.balanceChanged = true;
            } else if (base.getResult() == 1037) {
                UserSession.get(this).setLogin(false);
            } else {
                ToastBuilder.make(getActivity(), base.getError()).show();
            }
        }
    }

    final void onTrialOpenResult(LoadingDialog loadingDialog, final String packageName, JSONBase base) {
        // The dialog is dismissed before the result is checked, so it closes on success and on
        // failure alike.
        loadingDialog.dismiss();
        if (base != null && base.getResult() == 0) {
            ToastBuilder.make(getActivity(), "试玩任务参与成功").show();
            AppInstallHelper.launchGame(getActivity(), packageName);
        } else {
            ToastBuilder.make(getActivity(), "打开试玩游戏失败,请重试!").show();
        }
    }

    private void onTrialOpenError(LoadingDialog loadingDialog, Throwable e) {
        loadingDialog.dismiss();
        ToastBuilder.make(getActivity(), "打开试玩游戏失败,请重试!").show();
    }

}
