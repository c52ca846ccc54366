/*
 * Shows one game's details inside a third-party SDK flow: loadGameInfo reads the app id, package,
 * version and gift flag from the intent and fetches the game over Retrofit with RxJava.
 * handleGameInfoResponse then either sets the failure state or builds the tab fragments and fills
 * the bindable GameInfoViewModel. The collect action toggles a favourite on the server and flips
 * the local flag and icon to match. Download-count changes arrive through CountListenerHub, are
 * re-posted as event-bus message 4097 and drawn on the count view. Both registrations run only
 * between onResume and onPause, and as a DownloadListener the activity supplies its key and URIs
 * from the package name and the loaded response.
 */
package com.jalnotra.rebate.ui.activity;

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

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.databinding.ActGameInfoForSdkBinding;
import com.jalnotra.appmodule.databinding.GameGiftBinding;
import com.jalnotra.appmodule.databinding.GameInfoBinding;
import com.jalnotra.appmodule.databinding.GameNewsBinding;
import com.jalnotra.appmodule.databinding.GameRaiderBinding;
import com.jalnotra.appmodule.databinding.GameRankBinding;
import com.jalnotra.appmodule.download.CountChangeListener;
import com.jalnotra.appmodule.download.CountListenerHub;
import com.jalnotra.appmodule.download.DownloadRegistry;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.launcher.GameLauncher;
import com.jalnotra.appmodule.share.ShareBuilder;
import com.jalnotra.appmodule.stats.ActivityStatisticsTracker;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.JSONBase;
import com.jalnotra.appmodule.http.bean.gameinfodata.GameInfoItem;
import com.jalnotra.appmodule.http.bean.gameinfodata.JSONGameInfo;
import com.jalnotra.appmodule.ui.activity.LoginActivity;
import com.jalnotra.appmodule.ui.activity.RebatePrivilegeActivity;
import com.jalnotra.appmodule.ui.fragment.gameinfo.GameFragment;
import com.jalnotra.appmodule.ui.fragment.gameinfo.GameGiftFragment;
import com.jalnotra.appmodule.ui.fragment.gameinfo.GameInfoFragment;
import com.jalnotra.appmodule.ui.fragment.gameinfo.GameNewsFragment;
import com.jalnotra.appmodule.ui.fragment.gameinfo.GameRaiderFragment;
import com.jalnotra.appmodule.ui.fragment.gameinfo.GameRankFragment;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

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

/**
 * 游戏信息界面(三方SDK接入版本)
 */
@EventBusReceiver
public class GameForSdkActivity extends AppMaterialActivity<ActGameInfoForSdkBinding> implements CountChangeListener, DownloadListener {
    /**
     * Intent extra keys; loadGameInfo reads the first four, while the test flag is read under its
     * literal key in initViews.
     */
    private static final String EXTRA_APP_ID = "IntentAppId";
    private static final String EXTRA_PACKAGE = "IntentPackage";
    private static final String EXTRA_VERSION = "IntentVersion";
    private static final String EXTRA_HAVE_GIFT = "IntentHaveGift";
    private static final String EXTRA_USER_INFO = "IntentUserInfo";

    /**
     * These three are refilled from the intent by every loadGameInfo call, including each retry.
     */
    private String appId;
    private String packageName;
    private String versionName;

    /**
     * Bound to the layout in initViews; its values come from the intent flag first and then from
     * the game response.
     */
    private GameInfoViewModel viewModel = new GameInfoViewModel();

    private boolean isTest;
    /**
     * First element of gameInfo's data, assigned just before initTabs, which reads its gift-pack
     * count.
     */
    private GameInfoItem gameInfoItem;

    /**
     * Tab order equals list order; the pager adapter and the intercept listener both index this
     * list by the pager position.
     */
    private List<GameFragment> fragments = new ArrayList<>();
    /**
     * Four fixed slots matching the most tabs initTabs can add; in test mode only slot 0 gets a
     * title.
     */
    private String[] tabTitles = new String[4];

    /**
     * Null until a successful response; share, downloadURI and the collect handler all read
     * element 0 of its data.
     */
    private JSONGameInfo gameInfo;

    private DownloadTask downloadTask;
    private DownloadObserver downloadListener;

    @Override
    protected void onCreateActvity(Bundle arguments) {
        setStatusBarTintResource(R.color.colorPrimaryDark);
        setDataBindingView(R.layout.act_game_info_for_sdk);
        initViews();
        loadGameInfo();
    }

    /**
     * Null while not bound; the check in onResume keeps a second resume from binding twice, and
     * onPause resets it to null.
     */
    private Subscription busRegistration = null;

    /**
     * Read from the intent in loadGameInfo; initTabs selects page 1 when it is true.
     */
    private boolean haveGift = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (busRegistration == null)
            busRegistration = com.generated.eventbus.ReceiverBinder.bind(this);
        // Paired with the unregister call in onPause, so onCountChanged is only called while the
        // activity is in the foreground.
        CountListenerHub.register((CountChangeListener) this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (busRegistration != null) {
            busRegistration.unsubscribe();
            busRegistration = null;
        }
        CountListenerHub.unregister(this);
    }

    /**
     * Each setter stores the value and then calls notifyPropertyChanged with a fixed property id,
     * so any view bound to that getter refreshes. Strings start empty and numbers start at zero,
     * which the layout shows until a response arrives.
     */
    public class GameInfoViewModel extends BaseObservable {
        private String gameId;
        private String gamePackage;
        private boolean test;
        private String rewardText;
        private String gameName = "";
        private String picUrl = "";
        private float star = 0;
        private String subtitle = "";
        private int state = 0;
        private int downloadCount = 0;

        @Bindable
        public boolean isTest() {
            return test;
        }

        public void setTest(boolean value) {
            this.test = value;
            notifyPropertyChanged(77);
        }

        @Bindable
        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String url) {
            this.picUrl = url;
            notifyPropertyChanged(39);
        }

        @Bindable
        public float getStar() {
            return star;
        }

        public void setStar(float star) {
            this.star = star;
            notifyPropertyChanged(67);
        }

        @Bindable
        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String sub) {
            this.subtitle = sub;
            notifyPropertyChanged(16);
        }

        @Bindable
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
            notifyPropertyChanged(75);
        }

        @Bindable
        public String getGameName() {
            return gameName;
        }

        public void setGameName(String value) {
            this.gameName = value;
            notifyPropertyChanged(81);
        }

        @Bindable
        public int getDownloadCount() {
            return downloadCount;
        }

        public void setDownloadCount(int downloadCount) {
            this.downloadCount = downloadCount;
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

    private void initViews() {
        ActivityStatisticsTracker.track(this);
        ui.setHandler(new ActionHandler());

        // Read before the view model is attached, so the layout sees the intent's test flag from
        // its first bind.
        isTest = getIntent().getBooleanExtra("IntentIsTest", false);
        viewModel.setTest(isTest);
        ui.setViewModel(viewModel);
        ui.hiddenView.setVisibility(View.GONE);
        // Clicking the download button finishes the activity; initTabs and onPublish give it the
        // label 返回游戏.
        ui.downloadButton.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        closePage();
    }

    private void initTabs() {
        // One Bundle is shared by every tab fragment; it holds the whole response serialized by
        // Gson as a JSON string, plus the test flag.
        Bundle arguments = new Bundle();
        arguments.putString("IntentGsonGameInfoString",
            new com.google.gson.Gson().toJson(gameInfo));
        arguments.putBoolean("IntentIsTest", isTest);

        GameFragment<GameInfoBinding> gameInfoFragment = new GameInfoFragment();
        gameInfoFragment.setArguments(arguments);
        fragments.add(gameInfoFragment);
        tabTitles[0] = "简介";
        // In test mode only the intro tab exists, so the pager has a single page.
        if (!isTest) {
            // A count of "0" adds the guide tab; any other count adds the gift tab, titled with
            // that count, e.g. "3" gives 礼包(3).
            if (gameInfoItem.getGift_pack_count().equals("0")) {
                GameFragment<GameRaiderBinding> gameRaiderFragment = new GameRaiderFragment();
                gameRaiderFragment.setArguments(arguments);
                fragments.add(gameRaiderFragment);
                tabTitles[1] = "攻略";
            } else {
                GameFragment<GameGiftBinding> gameGiftFragment = new GameGiftFragment();
                gameGiftFragment.setArguments(arguments);
                fragments.add(gameGiftFragment);
                tabTitles[1] = "礼包(" + gameInfoItem.getGift_pack_count() + ")";
            }
            GameFragment<GameRankBinding> gameRankFragment = new GameRankFragment();
            gameRankFragment.setArguments(arguments);
            fragments.add(gameRankFragment);
            tabTitles[2] = "排行";

            GameFragment<GameNewsBinding> gameNewsFragment = new GameNewsFragment();
            gameNewsFragment.setArguments(arguments);
            fragments.add(gameNewsFragment);
            tabTitles[3] = "资讯";

        }
        ui.viewPager.setAdapter(new GamePagerAdapter(getSupportFragmentManager()));
        ui.tabLayout.setupWithViewPager(ui.viewPager);
        // Whether the floating layout intercepts a touch is decided by the fragment on the current
        // page.
        ui.scrollFloatingLayout.setOnShouldInterceptTouchEventListener(
            new ScrollFloatingLayout.OnShouldInterceptTouchEventListener() {
                @Override
                public boolean onShouldIntercept() {

                    GameFragment fragment = fragments.get(ui.viewPager.getCurrentItem());

                    return fragment.shouldIntercept();

                }
            });
        ui.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {

                viewModel.setDownloadCount(position);
            }
        });
        // haveGift was set in loadGameInfo before the request went out, so it is already known
        // when the response builds the tabs.
        if (haveGift) {
            ui.viewPager.setCurrentItem(1);
        }
        ui.collectButton.setOnClickListener(this::onCollectClicked);

        // Same status and label that onPublish sets, so the button reads the same before and after
        // a task is published.
        ui.downloadButton.setStatus(7);
        ui.downloadButton.setText("返回游戏");
    }

    private void onCollectClicked(View view) {
        collectGame();
    }

    private void collectGame() {
        // A user who is not logged in is sent to the login screen and no request is made.
        if (!UserSession.getInstance(this).isLogin()) {
            new Navigator().open(this, LoginActivity.class);
        } else {
            String uid = UserSession.getInstance(this).getUid();
            String token = UserSession.getInstance(this).getToken();

            ApiService gameInfoRequest = (ApiService) RetrofitClient.create(ApiConfig.class).getService();
            // Bound to the DESTROY event so a late response is dropped after the activity ends;
            // the request runs on the io scheduler and results are handled on the main thread.
            gameInfoRequest.collectGame(uid, token, appId)
                    .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> {
                    })
                    .subscribe(this::handleCollectResult, this::handleCollectError);
        }
    }

    private void handleCollectResult(JSONBase result) {
        // Both callbacks go through one handler; a null result marks the error path.
        handleCollectResponse(result, null);
    }

    private void handleCollectError(Throwable throwable) {
        handleCollectResponse((JSONBase) null, throwable);
    }

    private void handleCollectResponse(JSONBase result, Throwable exception) {
        if (result != null) {
            // For result 1037 the session is marked logged out, a 登录失效 toast is shown and the
            // login screen opens.
            if (result.getResult() == 1037) {
                UserSession.getInstance(this).setLogin(false);
                ToastBuilder.make(this, "登录失效").show();
                new Navigator().open(this, LoginActivity.class);
            } else if (result.getResult() == 0) {
                // On success the local flag is flipped rather than re-fetched: "1" becomes "0"
                // with the plain icon, otherwise it becomes "1" with the filled icon.
                if (gameInfo.getData().get(0).isCollected()) {
                    gameInfo.getData().get(0).setIs_collected("0");
                    ui.collectIcon.setImageResource(
                        R.mipmap.ic_game_collection);
                } else {
                    gameInfo.getData().get(0).setIs_collected("1");
                    ui.collectIcon.setImageResource(
                        R.mipmap.ic_game_collectioned);
                }
            } else {
                // Any other result code shows the server's error text.
                ToastBuilder.make(this, result.getError()).show();
            }
        } else {
            // Reached through handleCollectError when the request throws, e.g. on no network.
            ToastBuilder.make(this, "服务器连接失败!").show();
        }
    }

    private void closePage() {
        finish();
    }

    private void handleGameInfoResponse(JSONGameInfo response, Throwable exception) {
        // A null response (error path), a non-zero result, or null or empty data all give state 2,
        // the state from which ActionHandler.retry reloads.
        if (response == null || response.getResult() != 0 || response.getData() == null
            || response.getData().size() < 1) {
            viewModel.setState(2);
        } else {
            // gameInfo and gameInfoItem must be assigned before initTabs, which serializes the
            // first and reads the gift count of the second.
            gameInfo = response;

            gameInfoItem = gameInfo.getData().get(0);
            initTabs();

            viewModel.setTest(isTest);
            // Applied after the intent flag, so the view model ends up with the item's own test
            // value.
            viewModel.setTest(gameInfoItem.isTest());
            viewModel.setGameName(gameInfoItem.getGame());
            viewModel.setState(3);
            viewModel.setPicUrl(gameInfoItem.getPic());
            viewModel.setStar(gameInfoItem.getGame_star());
            viewModel.setSubtitle(gameInfoItem.getDownloadInfoForGameInfo());

            // Sets the starting favourite icon that the collect handler later toggles.
            if (gameInfoItem.isCollected()) {
                ui.collectIcon.setImageResource(
                    R.mipmap.ic_game_collectioned);
            } else {
                ui.collectIcon.setImageResource(
                    R.mipmap.ic_game_collection);
            }

            updateRewardText(gameInfo.getData().get(0));
        }
    }

    private void updateRewardText(GameInfoItem item) {
        // Test mode, a null item, an empty rate or "0" clear the reward text; a rate of "5" gives
        // "5%返利".
        if (isTest || item == null || TextUtils.isEmpty(item.getReward_rate_when_charge_a()) ||
            item.getReward_rate_when_charge_a().equals("0")) {
            viewModel.setRewardText("");
        } else {
            viewModel.setRewardText(item.getReward_rate_when_charge_a() + "%返利");
        }

    }

    /**
     * Reads fragments and tabTitles at call time, so it shows whatever initTabs added before the
     * adapter was set.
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
            return tabTitles[position];
        }

    }

    /**
     * Methods called from the layout through the handler set in initViews.
     */
    public class ActionHandler {

        public void retry() {
            // Sets the state view to status 0, then reloads after 500 * 3 = 1500 ms.
            ui.stateView.setStatus(0);

            new Handler().postDelayed(
                new Runnable() {

                    @Override
                    public void run() {
                        loadGameInfo();
                    }
                }, 500 * 3);
        }

        public void launchGame(Context context) {
            GameLauncher.launch(context);
        }

        public void openRebatePrivilege(Context context) {
            new Navigator().open(context, RebatePrivilegeActivity.class);
        }

        /**
         * The invite URL carries the session uid and appId; the text and image come from element 0
         * of gameInfo, so this needs a loaded response.
         */
        public void share(Context context) {
            String url = "http://rebate.example/invite/reg_with_inviter?inviter_id=%s&appid" +
                    "=%s";
            url = String.format(url, UserSession.getInstance(context).getUid(), appId);
            String description = "我在畅玩中心玩《%s》，各种福利领不停，一起来玩吧。";
            description = String.format(description, gameInfo.getData().get(0).getGame());
            new ShareBuilder(context).setTitle("我在畅玩中心发现好玩的游戏").setText(description).setUrl(url).setImageUrl(gameInfo.getData().get(0).getPic
                ()).share();
        }
    }

    private void loadGameInfo() {
        // Re-read on every call so a retry requests the same app as the first load.
        appId = getIntent().getStringExtra(EXTRA_APP_ID);
        packageName = getIntent().getStringExtra(EXTRA_PACKAGE);
        versionName = getIntent().getStringExtra(EXTRA_VERSION);
        haveGift = getIntent().getBooleanExtra(EXTRA_HAVE_GIFT, false);

        ApiService gameInfoRequest = (ApiService) RetrofitClient.create(ApiConfig.class).getService();
        // Sends the appId with the session uid; bound to DESTROY, run on io and delivered on the
        // main thread like the collect request.
        gameInfoRequest.getGameInfo(appId,
            UserSession.getInstance(getActivity()).getUid())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> {
                })
                .subscribe(this::handleGameInfo, this::handleGameInfoError);
    }

    private void handleGameInfo(final JSONGameInfo response) {
        handleGameInfoResponse(response, null);
    }

    private void handleGameInfoError(Throwable e) {
        // The error is passed with a null response, so handleGameInfoResponse takes its failure
        // branch and sets state 2.
        handleGameInfoResponse((JSONGameInfo) null, e);
    }

    @Override
    public String generalKey() {
        // The download key is built from the package name taken from the intent.
        return DownloadRegistry.generateKey(packageName);
    }

    @Override
    public Uri downloadURI() {
        String rawUri = gameInfo.getData().get(0).getDownurl();
        // An empty or missing download URL gives null instead of an empty Uri.
        return TextUtils.isEmpty(rawUri) ? null : Uri.parse(rawUri);
    }

    @Override
    public Uri downloadFileURI() {
        // Returns a file Uri only when the package name is non-empty and DownloadRegistry has a
        // path for it; otherwise null.
        String pg = packageName;
        if (!TextUtils.isEmpty(pg)) {
            String file = DownloadRegistry.getFilePath(pg);
            if (file != null) {
                return Uri.fromFile(new File(file));
            }
        }
        return null;
    }

    @Override
    public void onPublish(DownloadTask task) {
        // Keeps the published task and applies the same button status and label that initTabs
        // sets.
        downloadTask = task;
        Context self = getActivity();
        ui.downloadButton.setStatus(7);
        ui.downloadButton.setText("返回游戏");
    }

    /**

     * 将Bytes转换成KB,MB

     */

    public static String bytes2kb(long bytes,boolean needunit) {

        // Worked examples: 1572864 bytes / 1048576 = 1.50 MB, which is above 1, giving "1.5MB";
        // 512000 bytes is 0.49 MB after rounding up to 2 places, so it falls through to 500.00 KB
        // and gives "500.0KB".
        BigDecimal filesize = new BigDecimal(bytes);

        BigDecimal megabyte = new BigDecimal(1024 * 1024);

        float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP)

                .floatValue();

        // Strictly greater than 1, so exactly 1048576 bytes (1.00) is shown as "1024.0KB";
        // needunit appends "/s" in both branches.
        if (returnValue > 1)

            return (returnValue + "MB"+(needunit ? "/s" : ""));

        BigDecimal kilobyte = new BigDecimal(1024);

        // ROUND_UP at two places never rounds down, so 1025 bytes gives 1.01 KB rather than 1.0.
        returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)

                .floatValue();

        return (returnValue + "KB"+(needunit ? "/s" : ""));

    }

    @Override
    public void onCountChanged(int top, int downloadable) {
        // Re-posts the counts as message 4097 instead of touching views here; the handler below
        // receives them through the registration made in onResume.
        EventBus.post(4097, top, downloadable);
    }

    @EventBusMessage(4097)
    void onNeedUpdateDownloadCount(int top, int downloadable) {
        // Runs as the receiver of message 4097 and passes both counts straight to the count view.
        ui.downloadCountView.setCount(top, downloadable);
    }
}
