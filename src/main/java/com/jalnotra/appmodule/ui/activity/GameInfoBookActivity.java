/*
 * Shows one game's detail screen. It loads the game record for the app id in the launching intent,
 * builds up to four tab fragments from that record, and drives a single action button that either
 * books the game or downloads, installs and opens it. The booking status from the intent decides
 * the button's role. In the downloadable status, clicks go through AppInstallHelper checks and
 * then the DownloadRegistry, while onPublish callbacks from the download observer repaint the
 * button and progress bar. The observer, the event-bus subscription and the download-count
 * listener are attached in onResume and released in onPause.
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

import com.google.gson.Gson;
import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.contants.AppConstants;
import com.jalnotra.appmodule.contants.GameDesc;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.ActGameInfoBookBinding;
import com.jalnotra.appmodule.databinding.GameGiftBinding;
import com.jalnotra.appmodule.databinding.GameInfoBinding;
import com.jalnotra.appmodule.databinding.GameNewsBinding;
import com.jalnotra.appmodule.databinding.GameRaiderBinding;
import com.jalnotra.appmodule.databinding.GameRankBinding;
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
import com.generated.eventbus.ReceiverBinder;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.oauth.OauthHelper;
import org.welvalor.download.DownloadListener;
import org.welvalor.download.DownloadTask;
import org.welvalor.download.DownloadObserver;
import org.welvalor.eventbus.EventBus;
import org.welvalor.eventbus.Subscription;
import org.welvalor.http.RetrofitClient;
import org.welvalor.support.annotation.EventBusMessage;
import org.welvalor.support.annotation.EventBusReceiver;
import org.welvalor.support.widget.ToastBuilder;
import org.welvalor.support.widget.ScrollFloatingLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("unchecked")
@EventBusReceiver
public class GameInfoBookActivity extends AppMaterialActivity<ActGameInfoBookBinding>
        implements CountChangeListener, DownloadListener {
    //各标签页对应的fragment
    private List<GameFragment> fragments = new ArrayList<>();
    //各标签页标题
    private String[] tabTitles = new String[4];
    /**
     * Null until onGameInfoLoaded accepts a response. shareInviteCard, the download paths and
     * onCollectResult read its first data item, so they rely on a successful load having happened.
     */
    private JSONGameInfo gameInfo;
    private GameInfoItem gameItem;
    private GameInfoViewModel viewModel = new GameInfoViewModel();
    //预定状态:0未预定,1已预定,2可下载
    private final int unbookedStatus = 0;
    private final int bookedStatus = 1;
    private final int defaultStatus = 2;
    /**
     * Starts from the intent extra in initData and defaults to defaultStatus (2). Only the success
     * path of toggleBookStatus flips it between 0 and 1, and every button decision compares
     * against it.
     */
    private int bookStatus = 0;
    private String appId;
    private String packageName;
    private String version;
    /**
     * Read from the intent in initData before loadGameInfo uses it to pick the endpoint. It also
     * limits the tabs to one and suppresses the reward text.
     */
    private boolean testMode;
    //EventBus订阅,onPause时取消
    private Subscription loadingDialog = null;
    /**
     * Created lazily on the first resume and kept for the activity's life. setupFragments calls
     * addListener on it, so it expects onResume to have run already.
     */
    private DownloadObserver downloader;
    //最近一次回调的下载任务
    private DownloadTask downloadTask;

    //界面绑定的操作
    public class ShareActions {
        /**
         * Built on the first shareInviteCard call and reused afterwards. onActivityResult uses its
         * presence to decide whether to forward results to OauthHelper.
         */
        private ShareBuilder shareCard;

        //重新加载游戏信息
        public void refreshAfterShare() {
            // Resets the status view to 0, then waits 1500 ms before re-requesting the game info.
            // The no-argument Handler posts to the looper of the calling thread, so the reload
            // runs on the UI thread.
            ui.statusView.setStatus(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadGameInfo();
                }
            }, 1500);
        }

        public void shareGame(Context context) {
            GameLauncher.launch(context);
        }

        public void openRebate(Context context) {
            new Navigator().start(context, RebatePrivilegeActivity.class);
        }

        public void shareInviteCard(Context context) {
            // The card is built from the first data item of gameInfo, so this must run after a
            // successful load. Later calls show the cached card, which keeps its original text and
            // link even if the record is reloaded.
            if (shareCard == null) {
                //分享链接地址
                String shareLink = String.format(
                        "http://invite.example/reg_with_inviter?inviter_id=%s&appid=%s",
                        UserSession.get(context).getUserId(), appId
                );
                String shareContent = String.format("我在小新助手玩《%s》，各种福利领不停，一起来玩吧。",gameInfo.getData().get(0).getGame());
                String picUrl = gameInfo.getData().get(0).getPic();
                shareCard = new ShareBuilder(context).
                        title("我在小新助手发现好玩的游戏").
                        content(shareContent).
                        url(shareLink).
                        image(picUrl).
                        show();
            }else {
                shareCard.show();
            }
        }
    }

    //数据绑定模型,notifyPropertyChanged的参数为BR中的字段id
    public class GameInfoViewModel extends BaseObservable {
        private boolean testMode;
        //默认为defaultStatus
        private int status = defaultStatus;
        @Bindable
        public int getStatus() {
            return status;
        }
        /**
         * Each setter stores its value and then notifies only its own binding id, so the layout
         * refreshes just the expressions tied to that property. initData and onBookToggled drive
         * this one.
         */
        public void setStatus(int status) {
            this.status = status;
            notifyPropertyChanged(9);
        }

        @Bindable
        public boolean isTestMode() {
            return testMode;
        }

        /**
         * Called twice during a successful load: first with the intent flag, then with the item's
         * isTest(). The server value is therefore the one the layout ends up showing.
         */
        public void setTestMode(boolean testMode) {
            this.testMode = testMode;
            notifyPropertyChanged(77);
        }

        //游戏名称
        private String title = "";
        @Bindable
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
            notifyPropertyChanged(81);
        }
        //游戏图标地址
        private String gameName = "";
        @Bindable
        public String getGameName() {
            return gameName;
        }
        /**
         * onGameInfoLoaded passes the game's picture URL (getPic) here, while the game name itself
         * goes to setTitle.
         */
        public void setGameName(String gameName) {
            this.gameName = gameName;
            notifyPropertyChanged(39);
        }
        private String summary;
        private String extraInfo;
        //返利文字
        private String iconUrl;
        @Bindable
        public String getIconUrl() {
            return iconUrl;
        }

        /**
         * updateRewardText stores the reward label here. For example, a rate of "5" becomes
         * "5%返利", and an empty string clears the label when there is no reward.
         */
        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            notifyPropertyChanged(68);
        }
        //星级评分
        private float rating = 0;
        @Bindable
        public float getRating() {
            return rating;
        }
        public void setRating(float rating) {
            this.rating = rating;
            notifyPropertyChanged(67);
        }
        //预定信息或下载信息
        private String description = "";
        @Bindable
        public String getDescription() {
            return description;
        }
        /**
         * First set from the IntentBookInfo extra. It is replaced by the item's download info only
         * when the game is in the downloadable status.
         */
        public void setDescription(String description) {
            this.description = description;
            notifyPropertyChanged(16);
        }
        //加载状态
        private int commentCount = 0;
        @Bindable
        public int getCommentCount() {
            return commentCount;
        }

        /**
         * onGameInfoLoaded writes 3 after a usable response and 2 otherwise, so the layout can
         * tell the two outcomes apart.
         */
        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
            notifyPropertyChanged(75);
        }

        //当前选中的标签页
        private int progress = 0;
        @Bindable
        public int getProgress() {
            return progress;
        }

        /**
         * Receives the selected page index from the ViewPager listener in setupFragments.
         */
        public void setProgress(int progress) {
            this.progress = progress;
            notifyPropertyChanged(60);
        }
    }

    /**
     * 首次创建的回调函数
     *
     * @param savedInstanceState 历史数据
     */
    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        // The order matters. initData must set testMode, the view model and the click listener
        // before loadGameInfo, which picks its endpoint from testMode and whose callback writes
        // into the already bound view model.
        setStatusBarTintResource(R.color.colorPrimary);
        //绑定dataBinding视图
        setDataBindingView(R.layout.act_game_info_book);
        //初始化相关游戏数据
        initData();
        //请求游戏信息
        loadGameInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaches the observer to the registry and adds this activity as a listener, so onPublish
        // starts receiving task updates. onPause undoes each of these steps.
        if (downloader == null) {
            downloader = new DownloadObserver();
        }
        DownloadRegistry.attach(downloader);
        //注册下载监听
        downloader.addListener(this);
        // event bus
        if (loadingDialog == null) {
            // Binding only while the field is null avoids a second subscription. onPause
            // unsubscribes and nulls the field, so the next resume binds afresh.
            loadingDialog = ReceiverBinder.bind(this);
        }
        // download count
        CountListenerHub.register((CountChangeListener) this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // downloader
        if (downloader != null) {
            //注销下载监听
            downloader.removeListener(this);
            DownloadRegistry.detach(downloader);
        }
        // event bus
        if (loadingDialog != null) {
            loadingDialog.unsubscribe();
            loadingDialog = null;
        }
        // download count
        CountListenerHub.unregister(this);
    }

    /**
     * 读取intent传入的参数并初始化界面
     */
    private void initData() {
        // Missing extras fall back to the downloadable status 2 and to non-test mode. The booking
        // info string may be null and is passed on as is.
        bookStatus = getIntent().getIntExtra("IntentBookStatus", 2);
        String optionInfo = getIntent().getStringExtra("IntentBookInfo");
        viewModel.setStatus(bookStatus);
        viewModel.setDescription(optionInfo);
        //初始化界面数据模型配置
        ui.setShareActions(new ShareActions());
        testMode = getIntent().getBooleanExtra("IntentIsTest", false);
        viewModel.setTestMode(testMode);
        // The view model is attached after its status, description and test flag are set, so the
        // layout's first pass already sees them.
        ui.setViewModel(viewModel);
        //下载进度view隐藏控制
        ui.progressBar.setVisibility(View.GONE);
        ui.downloadButton.setOnClickListener(this::onDownloadClick);
    }

    /**
     * 下载按钮点击
     *
     * @param view 被点击的视图
     */
    private void onDownloadClick(View view) {
        handleDownloadClick();
    }

    /**
     * 根据游戏信息创建各标签页fragment
     */
    private void setupFragments() {
        //传递给fragment的游戏信息
        Bundle bundle = new Bundle();
        // All tab fragments share one Bundle that holds the whole JSONGameInfo, serialized with
        // Gson, plus the test flag. Each fragment therefore parses its own copy instead of sharing
        // the activity's object.
        Gson gson = new Gson();
        String baseData = gson.toJson(gameInfo);
        bundle.putString("IntentGsonGameInfoString", baseData);
        bundle.putBoolean("IntentIsTest", testMode);
        // Replaces the intent's package name with the server's init package, which generalKey,
        // downloadFileURI and the install checks then use.
        packageName = gameInfo.getData().get(0).getInit_package();
        downloader.addListener(this);
        //简介
        GameFragment<GameInfoBinding> infoFragment = new GameInfoFragment();
        infoFragment.setArguments(bundle);
        fragments.add(infoFragment);
        tabTitles[0] = "简介";

        //测试游戏只显示简介
        if (!testMode) {
            // A gift count string of exactly "0" shows the strategy tab. Any other value, e.g.
            // "3", shows a gift tab titled 礼包(3). The comparison is made on the string itself.
            if (gameItem.getGift_pack_count().equals("0")) {
                GameFragment<GameRaiderBinding> raiderFragment = new GameRaiderFragment();
                raiderFragment.setArguments(bundle);
                fragments.add(raiderFragment);
                tabTitles[1] = "攻略";
            } else {
                //存在礼包时显示礼包fragment
                GameFragment<GameGiftBinding> giftFragment = new GameGiftFragment();
                giftFragment.setArguments(bundle);
                fragments.add(giftFragment);
                tabTitles[1] = "礼包(" + gameItem.getGift_pack_count() + ")";
            }

            GameFragment<GameRankBinding> rankFragment = new GameRankFragment();
            rankFragment.setArguments(bundle);
            fragments.add(rankFragment);
            tabTitles[2] = "排行";
            GameFragment<GameNewsBinding> newsFragment = new GameNewsFragment();
            newsFragment.setArguments(bundle);
            fragments.add(newsFragment);
            tabTitles[3] = "资讯";
        }
        //适配器fragment与标签的配置
        ui.viewPager.setAdapter(new GamePagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager takes the tab labels from getPageTitle, so fragments and tabTitles
        // must both be filled before this point.
        ui.tabLayout.setupWithViewPager(ui.viewPager);
        //是否拦截滑动由当前fragment决定
        ui.scrollLayout.setOnShouldInterceptTouchEventListener(new ScrollFloatingLayout.OnShouldInterceptTouchEventListener() {
            @Override
            public boolean shouldInterceptTouchEvent() {
                // Asks the fragment on the current page whether the floating layout should
                // intercept touches, so each tab decides for its own content.
                return fragments.get(ui.viewPager.getCurrentItem()).shouldIntercept();
            }
        });
        ui.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the selected page index into the view model's progress property.
                viewModel.setProgress(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The collect button is wired only here, so it stays inactive until the game info has
        // loaded.
        ui.collectLayout.setOnClickListener(this::onCollectClick);
    }

    /**
     * 收藏按钮点击
     *
     * @param view 被点击的视图
     */
    private void onCollectClick(View view) {
        toggleCollection();
    }

    /**
     * 向服务器提交收藏或取消收藏
     */
    private void toggleCollection() {
        // Logged-out users are sent to login with no request. Otherwise the collect call sends the
        // user id, session id and appId, is dropped on DESTROY, and both of its outcomes converge
        // on onCollectResult.
        if (!UserSession.get(this).isLoggedIn()) {
            new Navigator().start(this, LoginActivity.class);
        } else {
            String userId = UserSession.get(this).getUserId();
            String ssid = UserSession.get(this).getSessionId();
            ((ApiService) RetrofitClient.get(ApiConfig.class).getApi())
                    .collect(userId, ssid, appId)
                    .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> {
                    })
                    .subscribe(this::onCollectResultDelegate, this::onCollectError);
        }
    }

    /**
     * This delegate and onCollectError let one handler cover both outcomes: a non-null bean for a
     * response, and null for a failed request.
     */
    private void onCollectResultDelegate(JSONBase bean) {
        onCollectResult(bean, null);
    }

    final void onCollectError(Throwable error) {
        onCollectResult(null, error);
    }

    private void onCollectResult(JSONBase bean, Throwable error) {
        if (bean != null) {
            // Result 1037 clears the login flag and opens the login screen. Result 0 means the
            // toggle was accepted, so the local flag and icon flip; for example, a collected game
            // gets is_collected "0" and the plain icon. Any other code shows the server's error
            // text, and a null bean means the request failed.
            if (bean.getResult() == 1037) {
                UserSession.get(this).setLoggedIn(false);
                ToastBuilder.make(this, "登录失效").show();
                new Navigator().start(this, LoginActivity.class);
            } else if (bean.getResult() == 0) {
                if (gameInfo.getData().get(0).isCollected()) {
                    //说明已经收藏
                    gameInfo.getData().get(0).setIs_collected("0");
                    ui.collectIcon.setImageResource(R.mipmap.ic_game_collection);
                } else {
                    gameInfo.getData().get(0).setIs_collected("1");
                    ui.collectIcon.setImageResource(R.mipmap.ic_game_collectioned);
                }
            } else {
                ToastBuilder.make(this, bean.getError()).show();
            }
        } else {
            ToastBuilder.make(this, "服务器连接失败!").show();
        }
    }

    //处理预定逻辑
    private void toggleBookStatus() {
        LoadingDialog dialog = new LoadingDialog();
        // The book request carries only the user id and appId. Its loading dialog is closed in
        // both onBookToggled and onBookToggleFailed.
        if (!UserSession.get(this).isLoggedIn()) {
            new Navigator().start(this, LoginActivity.class);
        } else {
            String userId = UserSession.get(this).getUserId();
            dialog.show(this);
            ((ApiService) RetrofitClient.get(ApiConfig.class).getApi())
                    .book(userId, appId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(r -> this.onBookToggled(this, dialog, r),
                            error -> onBookToggleFailed(dialog, this, error));
        }
    }

    private void onBookToggled(Context context, LoadingDialog dialog, JSONBase r) {
        if (r != null) {
            if (r.getResult() == 0) {
                // On result 0 the state flips. From 0, the button gets status 9 and bookStatus
                // becomes 1; otherwise the button gets 8 and bookStatus becomes 0. The new value
                // goes to the view model and is broadcast as event 4107 with appId. This method is
                // only reached with bookStatus 0 or 1, since handleDownloadClick routes status 2
                // to the download flow.
                if (bookStatus == unbookedStatus) {
                    ui.downloadButton.setStatus(9);
                    bookStatus = bookedStatus;
                } else {
                    ui.downloadButton.setStatus(8);
                    bookStatus = unbookedStatus;
                }
                viewModel.setStatus(bookStatus);
                //通知其他界面预定状态变化
                EventBus.post(4107, appId, bookStatus);
            } else if (r.getResult() == 1037) {
                UserSession.get(context).setLoggedIn(false);
                ToastBuilder.make(context, "登录失效").show();
                new Navigator().start(context, LoginActivity.class);
            } else {
                ToastBuilder.make(context, r.getError()).show();
            }
        }
        // The dialog is dismissed on every path, including a null response.
        dialog.dismiss();
    }

    /**
     * Static because it uses only its arguments: it closes the dialog and reports the failure.
     */
    static void onBookToggleFailed(LoadingDialog dialog, Context context, Throwable error) {
        dialog.dismiss();
        ToastBuilder.make(context, "服务器连接失败!").show();
    }

    private void handleDownloadClick() {
        // The download flow runs when the game is in the downloadable status 2. Every other case
        // toggles the booking instead.
        if (bookStatus == defaultStatus) {
            Activity activity = getActivity();
            //先根据已安装或已下载的apk处理
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(version)) {
                // This check runs only when both the package and the version are known. checkState
                // code 0 installs the registry's file, 7 opens the installed app, and 4
                // re-enqueues the existing file when it is on disk. Any other code, or a missing
                // file for code 4, falls through to the task-based branch below.
                switch (AppInstallHelper.checkState(activity, packageName, version)) {
                    case 0:
                        AppInstallHelper.installApk(activity, DownloadRegistry.getFilePath(packageName));
                        return;
                    case 7:
                        AppInstallHelper.openInstalled(activity, packageName);
                        return;
                    case 4:
                        String fileName = DownloadRegistry.getFilePath(packageName);
                        if (new File(fileName).exists()) {
                            // The description travels with the task as JSON built from the first
                            // data item, alongside the key and both URIs that this listener
                            // supplies.
                            GameDesc desc = new GameDesc();
                            desc.setId(appId);
                            desc.setName(gameInfo.getData().get(0).getGame());
                            desc.setPackageName(packageName);
                            desc.setUrl(gameInfo.getData().get(0).getDownurl());
                            desc.setVersion(version);
                            desc.setIcon(gameInfo.getData().get(0).getPic());
                            DownloadRegistry.enqueueExisting(activity, generalKey(), downloadURI(), downloadFileURI(),
                                    gameInfo.getData().get(0).getGame(), JsonParser.toJson(desc));
                            return;
                        }
                        break;
                }
            }
            // No task yet, an idle task or one in status 16 is started fresh with a full game
            // description. Status 4 installs the file. Statuses 1, 2 and 32 are toggled through
            // the registry. Any other status does nothing.
            if (downloadTask == null || downloadTask.isIdle() || downloadTask.getStatus() == 16) {
                //提交游戏的基本信息开始下载
                GameDesc desc = new GameDesc();
                desc.setId(appId);
                desc.setName(gameInfo.getData().get(0).getGame());
                desc.setPackageName(packageName);
                desc.setUrl(gameInfo.getData().get(0).getDownurl());
                desc.setVersion(version);
                desc.setIcon(gameInfo.getData().get(0).getPic());
                // Uses the same description as the existing-file case, but enqueue starts a new
                // download. downloadURI returns null if the item has no URL.
                DownloadRegistry.enqueue(activity, generalKey(), downloadURI(), downloadFileURI(),
                        gameInfo.getData().get(0).getGame(),
                        JsonParser.toJson(desc));
            } else if (downloadTask.getStatus() == 4) {
                // Uses the task key stored by the last onPublish.
                DownloadRegistry.install(activity, downloadTask.getKey());
            } else if (downloadTask.getStatus() == 2
                    || downloadTask.getStatus() == 32
                    || downloadTask.getStatus() == 1) {
                DownloadRegistry.toggle(activity, downloadTask.getKey());
            }
        } else {
            toggleBookStatus();
        }
    }

    /**
     * 处理游戏信息请求结果
     *
     * @param gameInfo 游戏数据包装类
     * @param error    异常类型
     */
    private void onGameInfoLoaded(JSONGameInfo gameInfo, Throwable error) {
        // A response counts only with result 0 and at least one data item. Anything else,
        // including a failed request where gameInfo is null, only sets commentCount to 2 and
        // leaves the earlier state untouched. The error argument is not inspected.
        if (gameInfo != null && gameInfo.getResult() == 0 && (gameInfo.getData() != null
                && gameInfo.getData().size() >= 1)) {
            this.gameInfo = gameInfo;
            // gameInfo and gameItem must be assigned before setupFragments, which reads the
            // package and the gift count from them.
            gameItem = gameInfo.getData().get(0);
            setupFragments();
            viewModel.setTestMode(testMode);
            viewModel.setTestMode(gameItem.isTest());
            viewModel.setTitle(gameItem.getGame());
            viewModel.setCommentCount(3);
            viewModel.setGameName(gameItem.getPic());
            viewModel.setRating(gameItem.getGame_star());
            //可下载的游戏显示下载信息
            if (bookStatus == defaultStatus) {
                // Only in the downloadable status does the download info replace the booking
                // description that came from the intent.
                viewModel.setDescription(gameItem.getDownloadInfoForGameInfo());
            }

            // The icon reflects the server's flag at load time; onCollectResult keeps it in step
            // afterwards.
            if (gameItem.isCollected()) {
                ui.collectIcon.setImageResource(R.mipmap.ic_game_collectioned);
            } else {
                ui.collectIcon.setImageResource(R.mipmap.ic_game_collection);
            }
            //返利相关显示
            updateRewardText(gameInfo.getData().get(0));
        } else {
            viewModel.setCommentCount(2);
        }
    }

    /**
     * Shows the reward label only for non-test games whose rate is neither empty nor "0"; for
     * example, "10" gives "10%返利". The empty string in the else branch clears any earlier label.
     */
    private void updateRewardText(GameInfoItem gameItem) {
        //游戏为普通游戏,且存在返利,更新状态
        if (!testMode && gameItem != null && !TextUtils.isEmpty(gameItem.getReward_rate_when_charge_a())
                && !gameItem.getReward_rate_when_charge_a().equals("0")) {
            viewModel.setIconUrl(gameItem.getReward_rate_when_charge_a() + "%返利");
        } else {
            viewModel.setIconUrl("");
        }
    }

    /**
     * Re-reads the app id, package and version from the intent on every call, so a reload resets
     * packageName until setupFragments replaces it again. Test games use getTestGameInfo. Both
     * requests are tied to DESTROY, run on an io thread and deliver their results on the main
     * thread.
     */
    private void loadGameInfo() {
        appId = getIntent().getStringExtra("IntentAppId");
        packageName = getIntent().getStringExtra("IntentPackage");
        version = getIntent().getStringExtra("IntentVersion");
        //测试游戏与普通游戏采用不同的接口
        if (testMode) {
            ((ApiService) RetrofitClient.get(ApiConfig.class).getApi())
                    .getTestGameInfo(appId, UserSession.get(getActivity()).getUserId())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> {
                    })
                    .subscribe(this::onGameInfoDelegate, this::onGameInfoDelegateError);
        } else {
            ((ApiService) RetrofitClient.get(ApiConfig.class).getApi())
                    .getGameInfo(appId, UserSession.get(getActivity()).getUserId())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> {
                    })
                    .subscribe(this::onGameInfoRetry, this::onGameInfoError);
        }
    }

    /**
     * This delegate and the other three below all funnel into onGameInfoLoaded, with null standing
     * for a failed request.
     */
    private void onGameInfoDelegate(JSONGameInfo gameInfo) {
        onGameInfoLoaded(gameInfo, null);
    }

    final void onGameInfoDelegateError(Throwable error) {
        onGameInfoLoaded(null, error);
    }

    private void onGameInfoRetry(JSONGameInfo gameInfo) {
        onGameInfoLoaded(gameInfo, null);
    }

    final void onGameInfoError(Throwable error) {
        onGameInfoLoaded(null, error);
    }

    /**
     * Derived from packageName, so the key changes once setupFragments swaps in the server's
     * package.
     */
    @Override
    public String generalKey() {
        return DownloadRegistry.getKey(packageName);
    }

    /**
     * Null until gameInfo is loaded, or when the first item has no download URL.
     */
    @Override
    public Uri downloadURI() {
        if (gameInfo != null) {
            String url = gameInfo.getData().get(0).getDownurl();
            if (!TextUtils.isEmpty(url)) {
                return Uri.parse(url);
            }
        }
        return null;
    }

    /**
     * Null when packageName is empty or the registry returns no path for it; otherwise a file URI
     * for that path.
     */
    @Override
    public Uri downloadFileURI() {
        String pkg = packageName;
        if (!TextUtils.isEmpty(pkg)) {
            String fn = DownloadRegistry.getFilePath(pkg);
            if (fn != null) {
                return Uri.fromFile(new File(fn));
            }
        }
        return null;
    }

    @Override
    public void onPublish(DownloadTask s) {
        //根据下载任务更新下载按钮
        this.downloadTask = s;
        // The task is stored so that handleDownloadClick can act on its state later. The button
        // follows the task only for downloadable games that have a package name; otherwise it
        // shows the booked (9) or unbooked (8) state.
        Activity activity = getActivity();
        if (!TextUtils.isEmpty(packageName) && bookStatus == defaultStatus) {
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(version)) {
                // Install state takes priority over the task. Codes 0 and 7 show buttons 0 and 7,
                // and code 4 shows button 4 only while the task is idle. Each of these hides the
                // bar and returns.
                int code = AppInstallHelper.checkState(activity, packageName, version);
                if (code == 0) {
                    ui.downloadButton.setStatus(0);
                    //隐藏进度条
                    ui.progressBar.setVisibility(View.GONE);
                    return;
                } else if (code == 7) {
                    ui.downloadButton.setStatus(7);
                    //隐藏进度条
                    ui.progressBar.setVisibility(View.GONE);
                    return;
                } else if (code == 4 && downloadTask.isIdle()) {
                    ui.downloadButton.setStatus(4);
                    //隐藏进度条
                    ui.progressBar.setVisibility(View.GONE);
                    return;
                }
            }
            // An idle task shows button 2 with no progress bar.
            if (downloadTask.isIdle()) {
                //隐藏进度条
                ui.progressBar.setVisibility(View.GONE);
                ui.downloadButton.setStatus(2);
            } else {
                // The label is current over total in bytes2kb form; for example, 3 MB of 12 MB
                // gives "3.0MB/12.0MB".
                String notifyTicks = String.format("%s/%s", bytes2kb(downloadTask.getCurrentBytes(), false)
                        , bytes2kb(downloadTask.getTotalBytes(), false));
                int state = downloadTask.getStatus();

                // Task status maps to button status as follows. 16 becomes 1, 8 becomes 0 and 4
                // becomes 3, with the bar hidden. 1 and 32 become 5, and 2 becomes 6, with the
                // byte label and bar shown. Any other status leaves the button as it was.
                if (state == 16) {
                    ui.downloadButton.setStatus(1);
                    //隐藏进度条
                    ui.progressBar.setVisibility(View.GONE);
                } else if (state == 8) {
                    ui.downloadButton.setStatus(0);
                    //隐藏进度条
                    ui.progressBar.setVisibility(View.GONE);
                } else if (state == 4) {
                    ui.downloadButton.setStatus(3);
                    //隐藏进度条
                    ui.progressBar.setVisibility(View.GONE);
                } else if (state == 1) {
                    ui.downloadButton.setStatus(5);
                    ui.downloadButton.setText(notifyTicks);
                    ui.progressBar.setVisibility(View.VISIBLE);
                    // The percentage is computed as a float and then truncated; for example, 3 MB
                    // of 12 MB gives 25.
                    ui.progressBar.setProgress((int) ((float) (downloadTask.getCurrentBytes()) / downloadTask.getTotalBytes() * 100));
                } else if (state == 32) {
                    ui.downloadButton.setStatus(5);
                    ui.downloadButton.setText(notifyTicks);
                    ui.progressBar.setVisibility(View.VISIBLE);
                    ui.progressBar.setProgress((int) ((float) (downloadTask.getCurrentBytes()) / downloadTask.getTotalBytes() * 100));
                } else if (state == 2) {
                    ui.downloadButton.setStatus(6);
                    ui.downloadButton.setText(notifyTicks);
                    ui.progressBar.setVisibility(View.VISIBLE);
                    ui.progressBar.setProgress((int) ((float) (downloadTask.getCurrentBytes()) / downloadTask.getTotalBytes() * 100));
                }
            }
        } else {
            // Games that are not downloadable show the booking button instead.
            ui.downloadButton.setStatus(bookStatus == bookedStatus ? 9 : 8);
        }
    }

    /**
     * 分享后的回调交给分享组件处理
     *
     * @param requestCode 请求code
     * @param resultCode  返回code
     * @param intent      {@link Intent}请求返回的intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are forwarded to a new OauthHelper only once a share card exists.
        if (ui.getShareActions() != null && ui.getShareActions().shareCard != null) {
            OauthHelper helper = new OauthHelper(this);
            helper.onActivityResult(this, requestCode, resultCode, intent);
        }
    }

    /**
     * Divides by 1,048,576, rounding up at two decimals, and returns MB when the result is above
     * 1; otherwise it redoes the division by 1024 for KB. For example, 512,000 bytes gives 0.49
     * MB, so the result is "500.0KB". Exactly 1,048,576 gives 1.00, which is not above 1, so the
     * result is "1024.0KB". showUnit appends "/s".
     */
    public static String bytes2kb(long bytes, boolean showUnit) {
        BigDecimal filesize = new BigDecimal(bytes);
        BigDecimal megabyte = new BigDecimal(1024 * 1024);
        float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP).floatValue();
        String values;
        if (returnValue > 1) {
            values = returnValue + "MB" + (showUnit ? "/s" : "");
            return values;
        }
        BigDecimal kilobyte = new BigDecimal(1024);
        returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP).floatValue();
        values = returnValue + "KB" + (showUnit ? "/s" : "");
        return values;
    }

    /**
     * Reposts the change as event 4097, so onNeedUpdateDownloadCount updates the count view
     * through the event bus.
     */
    @Override
    public void onCountChanged(int count, int total) {
        //界面事件需要发送给界面部分。
        EventBus.post(4097, count, total);
    }


    //Callback for EventBus
    @EventBusMessage(value = 4097)
    void onNeedUpdateDownloadCount(int running, int total) {
        // Receives the running and total counts carried by event 4097.
        ui.downloadCount.setCount(running, total);
    }


    @EventBusMessage(value = 4104)
    void openGame(String pkg) {
        // Logged-out users just get the app launched, with no server call.
        if (!UserSession.get(this).isLoggedIn()) {
            AppInstallHelper.launch(getActivity(), pkg);
            return;
        }
        String userId = UserSession.get(getActivity()).getUserId();
        String ssid = UserSession.get(getActivity()).getSessionId();
        // Test games launch only after openTrialGame succeeds. Normal games launch at once and
        // then report the open with a parameter map signed by ParamSigner.
        if (testMode) {
            //测试游戏先提交试玩任务再打开
            LoadingDialog dialog = new LoadingDialog();
            dialog.show(getActivity());
            ((ApiService) RetrofitClient.get(ApiConfig.class).getApi())
                    .openTrialGame(userId, appId)
                    .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> {
                    })
                    .subscribe(r -> onTrialOpened(dialog, pkg, r), error -> onTrialOpenFailed(dialog, error));
        } else {
            //普通游戏直接打开并上报
            AppInstallHelper.launch(getActivity(), pkg);

            Map<String, String> map = new HashMap<>();
            map.put("userid", userId);
            map.put("sessionid", ssid);
            // Only the user id and session id are signed and sent; appId is not part of this
            // report.
            Map<String, String> m = ParamSigner.sign(map);
            ((ApiService) RetrofitClient.get(ApiConfig.class).getApi())
                    .reportGameOpened(m)
                    .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> {
                    })
                    .subscribe(this::onGameOpenReward, GameInfoBookActivity::onOpenGameError);
        }
    }

    /**
     * Result 0 shows a toast and launches the game. Any other result, or a null response, leaves
     * the game closed and asks the user to retry.
     */
    private void onTrialOpened(LoadingDialog pd, String pkg, JSONBase r) {
        pd.dismiss();
        if (r != null && r.getResult() == 0) {
            ToastBuilder.make(getActivity(), "试玩任务参与成功").show();
            AppInstallHelper.launch(getActivity(), pkg);
        } else {
            ToastBuilder.make(getActivity(), "打开试玩游戏失败,请重试!").show();
        }
    }

    private void onTrialOpenFailed(LoadingDialog pd, Throwable e) {
        pd.dismiss();
        ToastBuilder.make(getActivity(), "打开试玩游戏失败,请重试!").show();
    }

    /**
     * The reward toast needs result 0 and data of at least 0.1; for example, 0.5 shows it and sets
     * hasNewReward. With 0.05, the else branch shows r.getError() instead. Result 1037 clears the
     * login flag without any message or navigation.
     */
    private void onGameOpenReward(JSONOpenGame r) {
        if (r != null) {
            if (r.getResult() == 0 && r.getData() >= 0.1F) {
                //弹出奖励提示
                ToastBuilder.make(getActivity(), "恭喜你获得" + r.getData() + "平台币奖励").show();
                //标记有新的奖励
                AppConstants.hasNewReward = true;
            } else if (r.getResult() == 1037) {
                UserSession.get(this).setLoggedIn(false);
            } else {
                ToastBuilder.make(getActivity(), r.getError()).show();
            }
        }
    }

    /**
     * Errors from the open report are dropped.
     */
    private static void onOpenGameError(Throwable error) {
        //上报失败时忽略
    }

    /**
     * Adapter for {@link ViewPager}
     */
    private class GamePagerAdapter extends FragmentPagerAdapter {

        public GamePagerAdapter(FragmentManager fmr) {
            super(fmr);
        }

        @Override
        public Fragment getItem(int arg0) {
            // Pages come straight from fragments and titles from tabTitles by the same index, so
            // the two must be filled in step. getCount keeps title lookups within the filled
            // entries.
            return fragments.get(arg0);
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
}
