/*
 * Runs the app's home screen, a four-page tab pager, together with the network calls and broadcast
 * wiring that start with it. On creation it binds the event-bus handlers and two broadcast
 * receivers, builds the tabs, reports a channel stamp and schedules a rebate claim one minute
 * later, checks for an update, and scans installed packages so the server can say which ones have
 * newer versions. The update check ends in either the update dialog or a login prompt. Each
 * request runs on the io scheduler, delivers on the main thread and is tied to the activity
 * lifecycle. Download-complete and package-added broadcasts are re-posted as event-bus messages
 * and handled by the annotated methods at the end. User info is reloaded on resume while a shared
 * flag marks it stale.
 */
package com.jalnotra.appmodule.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.generated.eventbus.ReceiverBinder;
import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppApplication;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.contants.AppConstants;
import com.jalnotra.appmodule.contants.GameDesc;
import com.jalnotra.appmodule.databinding.ActHomePageBinding;
import com.jalnotra.appmodule.download.CountListenerHub;
import com.jalnotra.appmodule.download.DownloadRegistry;
import com.jalnotra.appmodule.holder.ActivityHolder;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.JSONBase;
import com.jalnotra.appmodule.http.bean.recommend.DownData;
import com.jalnotra.appmodule.http.bean.recommend.JSONGamesList;
import com.jalnotra.appmodule.http.bean.update.JSONUpdate;
import com.jalnotra.appmodule.http.bean.update.UpdateData;
import com.jalnotra.appmodule.http.bean.user.JSONUserInfo;
import com.jalnotra.appmodule.http.bean.user.UserInfo;
import com.jalnotra.appmodule.json.JsonParser;
import com.jalnotra.appmodule.storage.SettingsStore;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.ui.dialog.LoginPromptDialog;
import com.jalnotra.appmodule.ui.dialog.ResultDialog;
import com.jalnotra.appmodule.ui.dialog.UpdateDialog;
import com.jalnotra.appmodule.ui.fragment.home.HomeAssistantGameFragment;
import com.jalnotra.appmodule.ui.fragment.home.HomeGiftFragment;
import com.jalnotra.appmodule.ui.fragment.home.HomeNewsFragment;
import com.jalnotra.appmodule.ui.fragment.home.HomeUserFragment;
import com.jalnotra.appmodule.util.AppInstallHelper;
import com.jalnotra.appmodule.util.AppInstallHelper.InstalledApp;
import com.jalnotra.appmodule.util.TestPromptHelper;
import com.jalnotra.rebate.app.AppChannelHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.welvalor.eventbus.EventBus;
import org.welvalor.eventbus.Subscription;
import org.welvalor.http.RetrofitClient;
import org.welvalor.support.adapter.SuperTabAdapter;
import org.welvalor.support.annotation.EventBusMessage;
import org.welvalor.support.annotation.EventBusReceiver;
import org.welvalor.support.widget.ToastBuilder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@EventBusReceiver
public class HomePageActivity extends AppMaterialActivity<ActHomePageBinding> {

    /**
     * Tab pages in display order. TabAdapter indexes this list and its own title and icon arrays
     * by the same position, so all of them must stay four long and in the same order.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Epoch millis of the previous back press. It starts at 0, so the first press only shows the
     * toast.
     */
    private long lastBackPressTime = 0;

    /**
     * Both receivers and the subscription are kept so that unregisterReceivers can undo them; null
     * means not registered.
     */
    private BroadcastReceiver downloadReceiver = null;
    private BroadcastReceiver packageReceiver = null;
    private Subscription eventBus = null;
    /**
     * Set to true when either rebate report returns result 0. claimRebate passes it to
     * AppChannelHelper when it asks for a stamp.
     */
    private boolean rebateGranted = false;

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        // Publishes this instance through a static holder so that other code can reach the home
        // activity.
        ActivityHolder.activity = this;

        setStatusBarTintColor(0);//顶部栏透明

        // The binding must exist before initTabs, which reads ui.viewPager and ui.tabLayout.
        setDataBindingView(R.layout.act_home_page);

        registerReceivers();

        initTabs();
        initRebate();
        checkUpdate();

        findInstalledApps();
        SettingsStore.getInstance(this).init();
    }

    /**
     * Installed apps keyed by package name. The scan callback fills it before the upload, and
     * handleGamesResult looks up each returned package here to compare versions.
     */
    private Map<String, InstalledApp> installedApps = new HashMap<>();

    private void findInstalledApps() {
        AppInstallHelper.scanInstalledApps(this, 3000, new AppInstallHelper.PackageScanCallback() {
            @Override
            public void onScanned(List<InstalledApp> installedApps, Map<String, InstalledApp> installedAppMap) {
                // When the scan finds no app, nothing is stored and no request is sent.
                if (installedApps.size() > 0) {
                    //生成请求参数：
                    String recommendpkt = installedApps.toString();
                    // The map is filled before the request goes out, so the version lookup finds
                    // these entries when the response arrives.
                    HomePageActivity.this.installedApps.putAll(installedAppMap);
                    uploadInstalledApps(recommendpkt);
                }
            }
        });
    }

    private void uploadInstalledApps(String recommendpkt) {
        ApiService apiService = (ApiService) RetrofitClient.with(ApiConfig.class).create();
        Observable<JSONGamesList> observable = apiService.checkInstalledGames(recommendpkt);
        // bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed, so no
        // callback runs on a destroyed activity.
        observable.compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showGames, this::onGamesError);
    }

    private void showGames(JSONGamesList jsonGamesList) {
        handleGamesResult(jsonGamesList, null);
    }

    final void onGamesError(Throwable e) {
        handleGamesResult(null, e);
    }

    /**
     * Only a non-empty downdata list has any effect. The error path passes null, and any missing
     * level returns without action. Each returned entry is kept only if its package is installed
     * and the server version is higher. For example, server "7" against installed "5" is kept, "5"
     * against "5" is dropped, and an uninstalled package is skipped.
     */
    private void handleGamesResult(JSONGamesList jsonGamesList, Throwable e) {

        if (jsonGamesList != null) {
            if (jsonGamesList.getData() != null) {
                if (jsonGamesList.getData().getDowndata() != null) {
                    if (jsonGamesList.getData().getDowndata().size() > 0) {

                        //过滤已安装较新版本的app
                        Map<String, DownData> newApps = new HashMap<>();
                        for (DownData downData : jsonGamesList.getData().getDowndata()) {
                            String versionCode = downData.getVersion();
                            InstalledApp installedApp = installedApps.get(downData.getInit_package());
                            if (installedApp != null) {
                                // Both version fields must be decimal integer strings, because
                                // parseInt reads them.
                                int curVersion = Integer.parseInt(versionCode);
                                int oldVersion = Integer.parseInt(installedApp.versionCode);
                                if (curVersion > oldVersion) {
                                    String downloadDesc = DownloadRegistry.findDownloadDesc(downData.getInit_package());
                                    // The map is keyed by the download description, or by the package
                                    // name when no description exists, so two entries with the same
                                    // key keep only the last one.
                                    if (TextUtils.isEmpty(downloadDesc)) {
                                        downloadDesc = downData.getInit_package();
                                    }
                                    newApps.put(downloadDesc, downData);
                                }
                            }
                        }

                        if (newApps.size() > 0) {
                            // The filtered map goes to CountListenerHub. The test prompt follows
                            // after 10 * 60 * 1000 = 600000 ms (ten minutes), and only when at
                            // least one app qualified.
                            CountListenerHub.setUpdatableApps(newApps);
                            new Handler().postDelayed(this::showTestPrompt, 10 * 60 * 1000);
                        }

                    }
                }

            }
        }

    }

    final void showTestPrompt() {
        TestPromptHelper.show(getActivity(), "123456");
    }

    /**
     * Asks the server about the newest version for this channel. handleUpdateResult then either
     * schedules the update dialog or falls through to the login prompt.
     */
    private void checkUpdate() {
        ApiService apiService = (ApiService) RetrofitClient.with(ApiConfig.class).create();
        Observable<JSONUpdate> observable = apiService.checkUpdate(AppApplication.getChannelId(), "APP_KEY");
        observable.compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showUpdate, this::onUpdateError);
    }

    private void showUpdate(JSONUpdate jsonUpdate) {
        handleUpdateResult(jsonUpdate, null);
    }

    final void onUpdateError(Throwable e) {
        handleUpdateResult(null, e);
    }

    private void handleUpdateResult(JSONUpdate jsonUpdate, Throwable e) {
        // The flag is cleared first, so an error, a non-zero result or an up-to-date version
        // leaves it false. It becomes true only on the branch that schedules the dialog.
        AppConstants.hasPendingUpdate = false;
        if (jsonUpdate != null && jsonUpdate.getResult() == 0 && jsonUpdate.getData() != null) {
            UpdateData updateData = jsonUpdate.getData();
            // The update dialog and the login prompt exclude each other: while an update is
            // pending, this method does not prompt for login.
            if (UpdateDialog.hasNewVersion(this, updateData.getNewVersion())) {
                // The dialog opens one second later; the Handler is created on the main thread
                // because results are observed there.
                new Handler().postDelayed(() -> showUpdateDialog(updateData), 1000L);
                AppConstants.hasPendingUpdate = true;
            } else {
                promptLoginIfNeeded();
            }
        } else {
            promptLoginIfNeeded();
        }
    }

    /**
     * A single dialog instance is reused for the activity's whole life.
     */
    private UpdateDialog updateDialog = new UpdateDialog();

    private void showUpdateDialog(UpdateData updateData) {
        updateDialog.show(this,
                updateData.getOldVersion(),
                updateData.getNewVersion(),
                updateData.getNewDownUrl(),
                updateData.getNewDes());
    }

    /**
     * Prompts only when the stored token is null or empty.
     */
    private void promptLoginIfNeeded() {
        if (TextUtils.isEmpty(UserSession.getInstance(this).getToken())) {
            new LoginPromptDialog().show(this);
        }
    }

    /**
     * Runs once, 60 s after initRebate. AppChannelHelper turns the current rebateGranted value
     * into a stamp, and an empty stamp means no request. A result-0 reply reaches
     * onRebateActivated, and errors are discarded.
     */
    private void claimRebate() {
        //请求服务端，领取返利
        String createStamp = AppChannelHelper.getRebateStamp(rebateGranted);
        if (!TextUtils.isEmpty(createStamp)) {
            ApiService apiService = (ApiService) RetrofitClient.with(ApiConfig.class).create();
            Observable<JSONBase> observable = apiService.reportRebate(createStamp, "APP_KEY");
            observable.compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(x -> {
                    }).subscribe(this::onRebateCallback, HomePageActivity::ignoreRebateError);
        }

    }

    //领取返利回调
    private void onRebateCallback(JSONBase jsonBase) {
        onRebateActivated(jsonBase);
    }

    //领取返利失败
    static void ignoreRebateError(Throwable e) {

    }

    /**
     * First stores this app's version code, as a decimal string, in AppChannelHelper, then reports
     * the channel stamp. A result-0 reply marks the install as reported.
     */
    private void initRebate() {
        String versionCode = "" + AppInstallHelper.getVersionCode(this);
        AppChannelHelper.setVersionCode(versionCode);

        Observable<JSONBase> observable = ((ApiService) RetrofitClient.with(ApiConfig.class)
                .create())
                .reportRebate(AppChannelHelper.getChannelStamp(), "APP_KEY");
        observable.compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JSONBase>() {
                    @Override
                    public void call(JSONBase string) {
                        onRebateSuccess(string);
                    }
                }, new Action1<Throwable>() {

                    // An error from the channel report only prints its stack trace.
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }
                });
        // The claim is scheduled whether or not the channel report has answered, so it can run
        // while that report is still in flight.
        new Handler().postDelayed(HomePageActivity.this::refreshRebate, 60000L);//一分钟后请求领取返利。
    }

    final void refreshRebate() {
        claimRebate();
    }

    /**
     * Handles the channel-stamp report, while onRebateActivated handles the claim. Both set
     * rebateGranted, but each marks a different step in AppChannelHelper.
     */
    private void onRebateSuccess(JSONBase jsonBase) {
        if (jsonBase != null && jsonBase.getResult() == 0) {
            rebateGranted = true;
            AppChannelHelper.markInstallReported();
        }
    }

    private void onRebateActivated(JSONBase jsonBase) {
        if (jsonBase != null && jsonBase.getResult() == 0) {
            rebateGranted = true;
            AppChannelHelper.markRebateClaimed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; fetchUserInfo decides whether a request is needed.
        fetchUserInfo();
    }

    /**
     * These lifecycle overrides only pass the call to super; the setup lives in onCreateActvity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void fetchUserInfo() {
        // Skips the request when the user is logged out or when the stale flag is false.
        if (!UserSession.getInstance(this).isLoggedIn() || !AppConstants.needRefreshUserInfo) return;
        ApiService apiService = (ApiService) RetrofitClient.with(ApiConfig.class).create();
        Observable<JSONUserInfo> observable = apiService.getUserInfo(UserSession.getInstance(this).getUserId());
        // Bound until PAUSE, so leaving the screen cancels a pending request and the next resume
        // retries it.
        observable.compose(getRxActivity().bindUntilEvent(ActivityEvent.PAUSE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(x -> {

                }).subscribe(this::onUserInfoLoaded, HomePageActivity::ignoreUserInfoError);
    }

    //用户信息接口
    private void onUserInfoLoaded(JSONUserInfo jsonUserInfo) {
        applyUserInfo(jsonUserInfo);
    }

    private static void ignoreUserInfoError(Throwable e) {

    }

    /**
     * A result-0 reply with data clears the stale flag and copies the profile into the session.
     * Any other reply sets the flag so the next resume fetches again. Network errors never reach
     * this method, so they leave the flag unchanged. Numeric fields are stored as strings by
     * concatenation, and the amount is written both as amount and as amount text.
     */
    private void applyUserInfo(JSONUserInfo jsonUserInfo) {

        if (jsonUserInfo != null && jsonUserInfo.getResult() == 0 && jsonUserInfo.getData() != null) {
            AppConstants.needRefreshUserInfo = false;
            UserInfo userInfo = jsonUserInfo.getData();
            UserSession.getInstance(getActivity()).setLoggedIn(true)
                    .setMobile(userInfo.getMobile())
                    .setNickname(userInfo.getNickname())
                    .setPhoto(userInfo.getPhoto())
                    .setEmail(userInfo.getEmail())
                    .setAmount(userInfo.getAmount())
                    .setCurrentAmount("" + userInfo.getCurrentAmount())
                    .setTodayIncome("" + userInfo.getTodayIncome())
                    .setInvitedCount("" + userInfo.getInvitedCount())
                    .setAmountText("" + userInfo.getAmount());
        } else {
            AppConstants.needRefreshUserInfo = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the event-bus binding and both receivers that registerReceivers added.
        unregisterReceivers();
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result dialog opens only for request code 4097 together with result code 1.
        if (requestCode == 4097 && resultCode == 1) {
            new ResultDialog().show(this);
        }
    }

    /**
     * A second press within 2500 ms of the previous one releases CountListenerHub and ends the
     * process. Otherwise the toast shows and the time is recorded. For example, presses at 10000
     * and 12000 ms (2000 apart) exit, while presses at 10000 and 13000 ms only toast again.
     */
    private void handleBackPress() {
        long moment = System.currentTimeMillis();
        if (moment - lastBackPressTime <= 2500L) {
            CountListenerHub.release();
            System.exit(0);
        }
        ToastBuilder.make(this, R.string.application_exit_toast).show();
        lastBackPressTime = moment;
    }

    private void initTabs() {
        fragments.add(new HomeAssistantGameFragment());
        fragments.add(new HomeNewsFragment());
        fragments.add(new HomeGiftFragment());
        fragments.add(new HomeUserFragment());

        ui.viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        // The tab layout takes its tabs and titles from the adapter's count and getPageTitle.
        ui.tabLayout.setupWithViewPager(ui.viewPager);
    }


    /**
     * 修改图片的色值
     *
     * @param id   资源图片
     * @param newC 新色值
     * @return drawable
     */
    public Drawable setColor(int id, int newC) {
        // Each channel is scaled by its ratio to this base colour: factor = new channel / base
        // channel. The base red is 0x21 = 33, so a new red of 66 gives a factor of 2.0. Pixels in
        // the base colour come out in the new colour, and every other pixel is scaled by the same
        // factors.
        int oldC = Color.parseColor("#21bf64");
        Drawable drawable = null;
        // When id is 0, no image is loaded and null is returned.
        if (oldC != 0 && id != 0) {
            int oldR = Color.red(oldC);
            int oldCB = Color.blue(oldC);
            int oldCG = Color.green(oldC);
            int oldCA = Color.alpha(oldC);
            float R = (float) Color.red(newC) / oldR;
            float B = (float) Color.blue(newC) / oldCB;
            float G = (float) Color.green(newC) / oldCG;
            float A = (float) Color.alpha(newC) / oldCA;
            float[] colorMatrix = {R, 0, 0, 0, 0,
                    0, G, 0, 0, 0,
                    0, 0, B, 0, 0,
                    0, 0, 0, A, 0};
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
            // The filtered image is drawn onto a new bitmap with the same size and config as the
            // decoded one.
            Bitmap copyBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                    .getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(copyBitmap);
            Paint p = new Paint();
            ColorMatrix colorMatrix1 = new ColorMatrix(colorMatrix);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter
                    (colorMatrix1);
            p.setColorFilter(colorMatrixColorFilter);
            canvas.drawBitmap(bitmap, new Matrix(), p);
            drawable = new BitmapDrawable(copyBitmap);
        }
        return drawable;
    }

    /**
     * Recolours a selected-state icon from the base colour in setColor to the theme's
     * colorPrimary.
     */
    private Drawable loadTintedIcon(int id) {
        int colorId = getResources().getColor(R.color.colorPrimary);
        return setColor(id, colorId);
    }

    /**
     * Supplies four pages, each with a title, a plain icon id and a state drawable, all looked up
     * by the same position as the fragments list.
     */
    private class TabAdapter extends SuperTabAdapter {

        private String[] titles = new String[]{"推荐", "资讯", "礼包", "我的"};

        private int[] icons = new int[]{
                R.mipmap.ic_home_game_unselect,
                R.mipmap.ic_home_news_unselect,
                R.mipmap.ic_home_gift_unselect,
                R.mipmap.ic_home_user_unselect
        };

        /**
         * Filled in the constructor. Each entry shows the tinted selected icon when its tab is
         * selected and the unselect icon otherwise.
         */
        private Drawable[] iconDrawables = new Drawable[4];

        public TabAdapter(FragmentManager fm) {
            super(fm);
            StateListDrawable selector;
            selector = new StateListDrawable();
            // StateListDrawable uses the first state that matches, so the empty catch-all state
            // has to be added after state_selected.
            selector.addState(new int[]{android.R.attr.state_selected}, loadTintedIcon(R.mipmap.ic_home_game_selected));
            selector.addState(new int[]{}, getResources().getDrawable(R.mipmap.ic_home_game_unselect));
            iconDrawables[0] = selector;
            selector = new StateListDrawable();
            selector.addState(new int[]{android.R.attr.state_selected}, loadTintedIcon(R.mipmap.ic_home_news_selected));
            selector.addState(new int[]{}, getResources().getDrawable(R.mipmap.ic_home_news_unselect));
            iconDrawables[1] = selector;
            selector = new StateListDrawable();
            selector.addState(new int[]{android.R.attr.state_selected}, loadTintedIcon(R.mipmap.ic_home_gift_selected));
            selector.addState(new int[]{}, getResources().getDrawable(R.mipmap.ic_home_gift_unselect));
            iconDrawables[2] = selector;
            selector = new StateListDrawable();
            selector.addState(new int[]{android.R.attr.state_selected}, loadTintedIcon(R.mipmap.ic_home_user_selected));
            selector.addState(new int[]{}, getResources().getDrawable(R.mipmap.ic_home_user_unselect));
            iconDrawables[3] = selector;
            ImageView imv = new ImageView(getActivity());
        }

        @Override
        public Drawable getPageDrawableIcon(int position) {
            return iconDrawables[position];
        }

        @Override
        public int getPageIcon(int position) {
            return icons[position];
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
            return titles[position];
        }

    }

    /**
     * Each registration is guarded by a null check, so a repeated call does not register twice.
     */
    private void registerReceivers() {

        if (eventBus == null) {
            eventBus = ReceiverBinder.bind(this);
        }

        if (downloadReceiver == null) {
            downloadReceiver = new DownloadReceiver();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(1000);
            filter.addAction("org.welvalor.download.action.DOWNLOAD_ERROR");
            filter.addAction("org.welvalor.download.action.DOWNLOAD_RETRY");
            filter.addAction("org.welvalor.download.action.WAITING_NETWORK");
            filter.addAction("org.welvalor.download.action.DOWNLOAD_COMPLETE");
            // Connectivity changes go to the same receiver, which passes them on to
            // DownloadRegistry.
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            this.registerReceiver(downloadReceiver, filter);
        }

        if (packageReceiver == null) {
            packageReceiver = new PackageAddedReceiver();
            String mAction = "android.intent.action.PACKAGE_ADDED";
            IntentFilter filter = new IntentFilter();
            filter.addAction(mAction);
            // PACKAGE_ADDED broadcasts carry a package: data URI, so the filter needs the package
            // scheme to match them.
            filter.addDataScheme("package");
            registerReceiver(packageReceiver, filter);
        }
    }

    private void unregisterReceivers() {

        if (eventBus != null) eventBus.unregister();

        if (downloadReceiver != null) {
            this.unregisterReceiver(downloadReceiver);
        }

        if (packageReceiver != null) {
            this.unregisterReceiver(packageReceiver);
        }
    }

    /**
     * Every matching broadcast goes to DownloadRegistry first. Only DOWNLOAD_COMPLETE with a
     * non-empty downloadDesc extra is also posted as event 4103, which onDownloadComplete handles.
     */
    private class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadRegistry.handleBroadcast(context, intent);
            if ("org.welvalor.download.action.DOWNLOAD_COMPLETE".equals(intent.getAction())) {
                String dektop = intent.getStringExtra("downloadDesc");
                if (!TextUtils.isEmpty(dektop)) {
                    EventBus.post(4103, dektop, null);
                }
            }
        }

    }

    /**
     * Re-posts the broadcast's data string, such as package:com.example.game, as event 4098 for
     * onReceiveAppInstalled.
     */
    private class PackageAddedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                EventBus.post(4098, intent.getDataString(), null);
            }
        }

    }

    @EventBusMessage(4101)
    void onSelectTabUser() {
        // Index 3 is the fourth page, HomeUserFragment.
        ui.viewPager.setCurrentItem(3);
    }

    @EventBusMessage(4098)
    void onReceiveAppInstalled(String packageName) {

        // Turns package:com.example.game into com.example.game. DownloadRegistry is told about the
        // install only when it has a download description recorded for that package.
        packageName = packageName.replace("package:", "");
        String downloadDesc = DownloadRegistry.findDownloadDesc(packageName);
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(downloadDesc)) {
            DownloadRegistry.onPackageInstalled(this, downloadDesc);
        }


    }

    @EventBusMessage(4103)
    void onDownloadComplete(String downloadDesc) {
        GameDesc game = null;
        try {
            // The description is parsed as GameDesc JSON. A parse failure leaves game null, and
            // nothing is reported.
            game = JsonParser.fromJson(downloadDesc, GameDesc.class);
        } catch (Exception e) {

        }
        if (game != null && !TextUtils.isEmpty(game.getId())) {

            ApiService apiService = (ApiService) RetrofitClient.with(ApiConfig.class).create();
            // Reports the completed download by game id and channel id; both the reply and any
            // error are ignored.
            Observable<JSONBase> observable = apiService.reportDownloadComplete(game.getId(), AppApplication.getChannelId());
            observable.compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(x -> {
                    })
                    .subscribe(HomePageActivity::ignoreBaseResult, HomePageActivity::ignoreThrowable);


        }

    }

    private static void ignoreBaseResult(JSONBase jsonBase) {

    }

    private static void ignoreThrowable(Throwable e) {

    }

}
