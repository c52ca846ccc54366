/*
 * Shows the home game list: a RecyclerView driven by HomeRecyclerAdapter, whose rows come from the
 * shared games list and take their view type from each DownData's type, plus one header row bound
 * to headerState, the banner list and lastPlayGames. On first visibility the fragment scans
 * installed apps, stores the result in recommendTags and starts the list's auto-refresh. Each
 * cached or network page result returns to handleGamesResponse, which updates the search hints,
 * the header state, the banners and the cache before handing the rows to the list controller. The
 * download observer, the event-bus receivers and the count listener are registered in onResume and
 * released in onPause. The nested holder classes read the fragment's games list by adapter
 * position minus one, which skips the header.
 */
package com.jalnotra.appmodule.ui.fragment.home;

import android.content.Context;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.generated.eventbus.ReceiverBinder;
import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.adapter.GameListAdapter;
import com.jalnotra.appmodule.app.AppFragment;
import com.jalnotra.appmodule.app.DataBindingHolder;
import com.jalnotra.appmodule.contants.AppConstants;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.BannerItemBinding;
import com.jalnotra.appmodule.databinding.HeaderBinding;
import com.jalnotra.appmodule.databinding.DownloadItemBinding;
import com.jalnotra.appmodule.databinding.AdapterRecommendRecyclerCampaignBinding;
import com.jalnotra.appmodule.databinding.RankItemBinding;
import com.jalnotra.appmodule.databinding.TitleItemBinding;
import com.jalnotra.appmodule.databinding.TopItemBinding;
import com.jalnotra.appmodule.databinding.FragmentHomeAssistantGameBinding;
import com.jalnotra.appmodule.download.CountChangeListener;
import com.jalnotra.appmodule.download.CountListenerHub;
import com.jalnotra.appmodule.download.DownloadRegistry;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.recommend.Ad;
import com.jalnotra.appmodule.http.bean.recommend.DownData;
import com.jalnotra.appmodule.http.bean.recommend.GameInfo;
import com.jalnotra.appmodule.http.bean.recommend.JSONGamesList;
import com.jalnotra.appmodule.http.bean.sign.JSONOpenGame;
import com.jalnotra.appmodule.http.bean.sign.JSONSign;
import com.jalnotra.appmodule.json.JsonParser;
import com.jalnotra.appmodule.launcher.GameLauncher;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.ui.activity.LoginActivity;
import com.jalnotra.appmodule.ui.activity.MakeMoneyActivity;
import com.jalnotra.appmodule.ui.activity.SearchActivity;
import com.jalnotra.appmodule.ui.dialog.AppCenterDialog;
import com.jalnotra.appmodule.ui.dialog.RewardDialog;
import com.jalnotra.appmodule.util.AppInstallHelper;
import com.jalnotra.appmodule.util.ParamSigner;
import com.jalnotra.appmodule.holder.GameItemViewHolder;
import com.jalnotra.appmodule.model.GameItemViewModel;
import com.jalnotra.appmodule.widget.AppConvenientBanner;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.welvalor.banner.ConvenientBanner;
import org.welvalor.banner.holder.PageHolder;
import org.welvalor.banner.holder.HolderCreator;
import org.welvalor.banner.listener.OnItemClickListener;
import org.welvalor.download.DownloadObserver;
import org.welvalor.eventbus.EventBus;
import org.welvalor.eventbus.Subscription;
import org.welvalor.http.RetrofitClient;
import org.welvalor.support.annotation.EventBusMessage;
import org.welvalor.support.annotation.EventBusReceiver;
import org.welvalor.support.holder.BindingViewHolder;
import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.widget.ToastBuilder;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@EventBusReceiver
public class HomeAssistantGameFragment extends AppFragment<FragmentHomeAssistantGameBinding> implements CountChangeListener {
    /**
     * These view-type values match the cases in HomeRecyclerAdapter.onCreateViewHolder.
     * getItemViewType returns 0 for the header and otherwise the row's DownData type.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_GAME = 1;
    private final int TYPE_TITLE = 2;
    private final int TYPE_CAMPAIGN = 3;
    private final int TYPE_RANK = 4;
    private final int TYPE_RANK_ALT = 5;
    private final int TYPE_BANNER = 6;
    private final int TYPE_CAMPAIGN_ALT = 7;
    private GameListAdapter gameListAdapter = null;
    /**
     * A raw list shared with HomeRecyclerAdapter and every nested holder. It is handed to
     * listController.onDataLoaded together with each page's rows, and holders cast its entries to
     * DownData at adapter position minus one.
     */
    List games = new ArrayList<>();
    /**
     * Created lazily in onFragmentVisible or in onResume, whichever runs first. Game rows and
     * ranking download views register with it to follow download state, and it sits in
     * DownloadRegistry only while the fragment is resumed.
     */
    DownloadObserver downloadManager = null;
    /**
     * Non-null only between onResume and onPause. The null check in onResume prevents a second
     * bind.
     */
    private Subscription subscription = null;
    /**
     * A queue of hint strings: the handler shows the head and moves it to the tail.
     */
    private List<String> searchHints = new ArrayList<>();
    private ConvenientBanner banner = null;
    /**
     * Set as the header row's model on that row's first bind. Later changes from
     * handleGamesResponse reach the header through data binding.
     */
    HomeFragmentState headerState = new HomeFragmentState();
    /**
     * Sent with every page request. It stays empty when the app scan finds no user apps; otherwise
     * it holds the toString form of the scanned list.
     */
    String recommendTags = "";
    private ListLoadCallback listController;
    private boolean firstLoad = true;
    /**
     * Filled once, from the first response that has banners. Later responses only overwrite fields
     * of existing entries, so the list instance given to the banner widget stays the same.
     */
    List<DownData> banners = new ArrayList<>();
    /**
     * Ranking rows that are currently bound. The adapter adds them on bind, removes them on
     * recycle and refreshes each one when scrolling stops.
     */
    List<RankingViewHolder> rankingHolders = new ArrayList<>();
    /**
     * Replaced on every valid response, possibly with null. LastPlayAdapter reads it directly and
     * counts a null list as zero items.
     */
    List<DownData> lastPlayGames = null;
    /**
     * Filled by HomeRecyclerAdapter.loadPage from the session cache. Once it is non-empty, later
     * loads skip the cache and go to the network.
     */
    String cachedGamesJson;
    // rotates the search hints every five seconds
    private Handler hintHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example: with hints [a, b, c], a is shown and the list becomes [b, c, a], and the
            // next message shows b. The message reschedules itself only while there are at least
            // two hints.
            if (msg.what == 0x1234) {
                if (searchHints.size() > 1) {
                    String hint = searchHints.get(0);
                    ui.searchBar.setHint(hint);
                    searchHints.remove(0);
                    searchHints.add(hint);
                    hintHandler.sendEmptyMessageDelayed(0x1234, 5000);
                }
            }
        }
    };

    {
        // The controller is built in an instance initializer, so it exists before any lifecycle
        // callback. It only keeps the fragment reference and reads the fragment's fields when it
        // is called.
        listController = new HomeRecyclerAdapter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_assistant_game;
    }

    @Override
    protected void onFragmentVisible(boolean isFirstVisible) {
        // A null gameListAdapter marks first setup, so the listener wiring and the first load
        // happen only once per fragment instance.
        if (gameListAdapter == null) {
            if (downloadManager == null) {
                downloadManager = new DownloadObserver();
            }
            ui.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            gameListAdapter = new GameListAdapter() {
                @Override
                protected ListLoadCallback getListController() {
                    return listController;
                }
            };
            ui.searchBar.setOnUserIconClickListener(HomeAssistantGameFragment::onNoopClick);
            ui.searchBar.setOnSearchClickListener(this::onSearchClick);
            ui.searchBar.setOnDownloadClickListener(HomeAssistantGameFragment::onGameCenterClick);
            ui.searchBar.setOnUserIconClickListener(HomeAssistantGameFragment::onDownloadClick);
            ui.floatButton.setOnClickListener(this::onMakeMoneyClick);
            ui.recyclerView.getSwipeToRefresh().setDistanceToTriggerSyncNew();
            // The first load waits for the installed-app scan, so the first request already
            // carries recommendTags.
            loadTagsThenRefresh();
        }
    }

    static void onNoopClick(View view) {
        //do nothing;
    }

    final void onSearchClick(View view) {
        // Opens search prefilled with the search bar's current hint, which is whichever rotated
        // hint is showing at that moment.
        new Navigator()
                .putExtra("IntentGameSearch", true)
                .putExtra("IntentGameSearchKey", ui.searchBar.getHint())
                .start(getContext(), SearchActivity.class);
    }

    static void onGameCenterClick(View view) {
        GameLauncher.openDownloadCenter(view.getContext());
    }

    static void onDownloadClick(View view) {
        EventBus.post(4101);
    }

    final void onMakeMoneyClick(View view) {
        new AppCenterDialog().show(getContext());
    }

    private void loadTagsThenRefresh() {
        // Scans installed apps with 50 as the limit argument. The list's autoRefresh runs only
        // from inside the scan callback.
        AppInstallHelper.scanInstalledApps(getContext(), 50, new AppInstallHelper.PackageScanCallback() {
            @Override
            public void onScanned(List<AppInstallHelper.InstalledApp> userApps, Map<String, AppInstallHelper.InstalledApp> sysApps) {
                // Tags are set only when user apps were found; otherwise the previous value,
                // initially empty, is kept.
                if (userApps.size() > 0) {
                    recommendTags = userApps.toString();
                }
                listController.autoRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (downloadManager == null) {
            downloadManager = new DownloadObserver();
        }
        // Registered here and unregistered in onPause, so download callbacks reach this screen
        // only while it is resumed.
        DownloadRegistry.register(downloadManager);
        // refreshAll runs one second later on a main-thread handler, after the registration above.
        new Handler()
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        downloadManager.refreshAll();
                    }
                }, 1000);
        if (subscription == null) {
            subscription = ReceiverBinder.bind(this);
        }
        // Count changes arrive in onCountChanged and come back through event 4097 to
        // onNeedUpdateDownloadCount.
        CountListenerHub.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The observer instance itself is kept across pause so rows stay attached to it; only its
        // registry entry is removed.
        DownloadRegistry.unregister(downloadManager);
        if (subscription != null) {
            subscription.unregister();
            subscription = null;
        }
        CountListenerHub.unregister(this);
    }

    @Override
    public void onDestroy() {
        // Removes pending rotation messages so the handler no longer updates ui.searchBar after
        // the fragment is destroyed.
        hintHandler.removeMessages(0x1234);
        super.onDestroy();
    }

    /**
     * The single entry point for cached and network results. The error argument is not read: a
     * response counts as valid only when its data and the downdata list are present, and anything
     * else reports a failed load to the controller.
     */
    void handleGamesResponse(JSONGamesList games, Throwable error) {
        if (games != null && games.getData() != null &&
                games.getData().getDowndata() != null) {
            updateSearchHints(games);
            // Copied on every valid response, so a response without lastplay sets this field to
            // null and the header hides that section on its next bind.
            lastPlayGames = games.getData().getLastplay();
            if (games.getData().getMygames() != null) {
                int size = games.getData().getMygames().size();
                // My games are replaced only when the new list is non-empty and its size differs.
                // Example: 3 stored and 3 new with different entries leaves the header unchanged.
                if (size > 0 && size != headerState.myGames.size()) {
                    headerState.setMyGames(games.getData().getMygames());
                }
            }
            // The first banner list fills the empty store. After that only the overlapping prefix
            // is updated field by field. Example: with 5 stored and 3 new, entries 0 to 2 change,
            // entries 3 and 4 keep their old data, and any extra new banners are dropped.
            if (games.getData().getBanners() != null && games.getData().getBanners().size() > 0
                    && banners.size() == 0) {
                banners.addAll(games.getData().getBanners());
            } else if (games.getData().getBanners() != null && games.getData().getBanners().size() > 0) {
                int size = games.getData().getBanners().size();
                int size1 = banners.size();
                int loopSize = size >= size1 ? size1 : size;
                for (int i = 0; i < loopSize; i++) {
                    DownData newBanner = games.getData().getBanners().get(i);
                    banners.get(i).setAppid(newBanner.getAppid());
                    banners.get(i).setVersion(newBanner.getVersion());
                    banners.get(i).setInit_package(newBanner.getInit_package());
                    banners.get(i).setPic(newBanner.getPic());
                }
            }
            if (!TextUtils.isEmpty(games.getData().getBookImage())) {
                headerState.setDescription(games.getData().getBookImage());
            }
            // Only the first page is written to the session cache, and loadPage shows it on the
            // next start before the network refresh.
            if (listController.isFirstPage()) {
                UserSession.get(getActivity())
                        .setHomeGamesCache(JsonParser.toJson(games));
            }
            // true marks a successful load; the else branch passes nulls and false instead.
            listController.onDataLoaded(gameListAdapter, this.games, games.getData().getDowndata(), true);
            if (games.getData().getAd() != null) {
                saveAdInfo(games.getData().getAd());
            }
        } else {
            listController.onDataLoaded(null, null, null, false);
        }
    }

    private void startHintRotation() {
        hintHandler.sendEmptyMessageDelayed(0x1234, 5000);
    }

    private void updateSearchHints(JSONGamesList games) {
        // Hints are added only while the list holds at most one entry and the page has at least 15
        // rows. Entries 1 to 4 are used, and rotation starts right after they are added.
        if (searchHints.size() <= 1 && games.getData().getDowndata().size() >= 15) {
            searchHints.add(games.getData().getDowndata().get(1).getGame());
            searchHints.add(games.getData().getDowndata().get(2).getGame());
            searchHints.add(games.getData().getDowndata().get(3).getGame());
            searchHints.add(games.getData().getDowndata().get(4).getGame());
            startHintRotation();
        }
    }

    private void saveAdInfo(Ad ad) {
        // The ad is stored only when both the picture and the link are non-empty. A missing href
        // is stored as an empty string, so an earlier href is overwritten.
        if (ad != null && !TextUtils.isEmpty(ad.getPic()) && !TextUtils.isEmpty(ad.getLink())) {
            UserSession.get(getContext()).setAdPic(ad.getPic());
            UserSession.get(getContext()).setAdLink(ad.getLink());
            if (TextUtils.isEmpty(ad.getHref())) {
                UserSession.get(getContext()).setAdHref("");
            } else {
                UserSession.get(getContext()).setAdHref(ad.getHref());
            }
        }
    }

    /**
     * Binds the shared banners list to the header's banner widget, with the two indicator
     * drawables and turning every 4000 ms. A click looks up the entry by page index in that same
     * list, which handleGamesResponse updates in place.
     */
    void setupBanner(AppConvenientBanner banner) {
        if (banner != null) {
            banner.setPages(new HolderCreator() {
                @Override
                public Object createHolder() {
                    return newHolder();
                }

                public BannerItemHolder newHolder() {
                    return new BannerItemHolder();
                }
            }, banners)
                    .setPageIndicator(6, 6, new int[]{R.drawable.shape_banner_indicator_unselect,
                            R.drawable.shape_banner_indicator_selected});
            banner.startTurning(4000L);
            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int po) {
                    GameLauncher.openBanner(getContext(), banners.get(po), false, true);
                }
            });
        }
    }

    /**
     * Copies one DownData into the row's view model and into the holder's download fields.
     * position is already shifted past the header by the adapter, which detaches the holder from
     * the download observer before this call and attaches it after.
     */
    final void bindGameItem(GameItemViewHolder holder, GameItemViewModel viewModel, int position) {
        DownData data = (DownData) games.get(position);
        viewModel.setData(data);
        viewModel.setPosition(position);
        viewModel.setPic(data.getPic());
        viewModel.setGame(data.getGame());
        viewModel.setDownloadInfo(data.getDownloadInfoForGameList());
        viewModel.setInstru(data.getInstru());
        viewModel.setFirstRelease(data.isFirstRelease());
        viewModel.setFirstReleaseVisible(data.isFirstRelease());
        viewModel.setRebatePercent(data.getRebatePercent());
        viewModel.setAppid(data.getAppid());
        viewModel.setHasFirstRechargeCard(data.haveFirstRechargeCard());
        viewModel.setHasGift(data.haveGift());
        viewModel.setDownurl(data.getDownurl());
        viewModel.setInitPackage(data.getInit_package());
        viewModel.setVersion(data.getVersion());
        viewModel.setShowRank(false);

        holder.setInitPackage(data.getInit_package());
        holder.setDownurl(data.getDownurl());
        holder.setVersion(data.getVersion());
        holder.setGame(data.getGame());
        holder.setAppid(data.getAppid());
    }

    /**
     * Re-posts both counts as event 4097, so the search bar update runs through the bound receiver
     * method.
     */
    @Override
    public void onCountChanged(int a, int b) {
        EventBus.post(4097, a, b);
    }

    @EventBusMessage(4104)
    void openGame(String packageName) {
        AppInstallHelper.launchApp(getActivity(), packageName);
        if (UserSession.get(getActivity()).isLogin()) {
            String userId = UserSession.get(getActivity()).getUserId();
            String sessionId = UserSession.get(getActivity()).getSessionId();
            Map<String, String> params = new HashMap<>();
            params.put("userid", userId);
            params.put("sessionid", sessionId);
            params = ParamSigner.sign(params);
            ((ApiService) RetrofitClient.create(ApiConfig.class).getApi())
                    .getOpenGameReward(params)
                    .compose(getRxFragment().bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(HomeAssistantGameFragment::ignoreOpenClick)
                    .subscribe(this::handleOpenGameResult, HomeAssistantGameFragment::ignoreError);
        }
    }

    static void ignoreOpenClick() {

    }

    private void handleOpenGameResult(JSONOpenGame result) {
        if (result != null) {
            // A reward toast appears only for result 0 with an amount of at least 0.1. Result 0
            // with a smaller amount falls to the last branch and shows the server's error text.
            // Result 1037 clears the login flag without a message.
            if (result.getResult() == 0 && result.getData() >= 0.1f) {
                AppConstants.coinsChanged = true;
                ToastBuilder.make(getActivity(), "恭喜你获得" + result.getData() + "平台币奖励")
                        .show();
            } else if (result.getResult() == 1037) {
                UserSession.get(getActivity()).setLogin(false);
            } else {
                ToastBuilder.make(getActivity(), result.getError())
                        .show();
            }
        }
    }

    static void ignoreError(Throwable error) {
        //do no op;
    }

    @EventBusMessage(4097)
    void onNeedUpdateDownloadCount(int newCount, int oldCount) {
        // Receives event 4097 from onCountChanged and passes both counts to the search bar.
        ui.searchBar.updateCounts(newCount, oldCount);
    }

    /**
     * Reached from the header's make-money button.
     */
    private void openMakeMoney() {
        new Navigator().start(getContext(), MakeMoneyActivity.class);
    }

    static void ignoreMakeMoneyClick() {
        //Do No Op
    }

    private void handleSignResult(JSONSign sign) {
        handleSign(sign, null);
    }

    final void handleSignError(Throwable error) {
        handleSign((JSONSign) null, error);
    }

    /**
     * Success and error both end here, and a null sign, as sent by handleSignError, shows a
     * connection-failure toast. With result 0 and data present, a positive give_ptb shows the
     * reward dialog and sets coinsChanged, while zero or less shows a fixed toast. Result 1037
     * clears the login flag, shows a toast and opens LoginActivity.
     */
    private void handleSign(JSONSign sign, Throwable error) {
        if (sign != null) {
            if (sign.getResult() == 0 && sign.getData() != null) {
                if (sign.getData().getGive_ptb() > 0) {
                    new RewardDialog(getContext())
                            .setAmount(sign.getData().getGive_ptb() + "")
                            .show();
                    AppConstants.coinsChanged = true;
                } else {
                    ToastBuilder.make(this,
                            "今日已签到!")
                            .show();
                }
            } else if (sign.getResult() == 1037) {
                UserSession.get(getContext()).setLogin(false);
                ToastBuilder.make(this,
                        "登录失效")
                        .show();
                new Navigator().start(getContext(), LoginActivity.class);
            } else {
                ToastBuilder.make(this,
                        sign.getError())
                        .show();
            }
        } else {
            ToastBuilder.make(this,
                    "服务器连接失败!")
                    .show();
        }
    }

    /**
     * The header row's observable model. Each setter calls notifyPropertyChanged with a binding id
     * so the bound views refresh.
     */
    public class HomeFragmentState extends BaseObservable {
        private String description;
        private List<DownData> myGames = new ArrayList<>();
        private boolean enabled = true;

        @Bindable
        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
            notifyPropertyChanged(8);
        }

        @Bindable
        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
            notifyPropertyChanged(6);
        }

        @Bindable
        public List<DownData> getMyGames() {
            return myGames;
        }

        /**
         * Copies the entries into the existing list instead of replacing it, so the instance
         * handed to bindings stays the same. A null argument changes nothing.
         */
        public void setMyGames(List<DownData> myGames) {
            if (myGames != null) {
                this.myGames.clear();
                this.myGames.addAll(myGames);
                notifyPropertyChanged(34);
            }
        }
    }

    /**
     * The model for a ranking row: hint holds the rank icon asset URI and games holds the row's
     * entries. setGames keeps the caller's list instance.
     */
    public class GameListState extends BaseObservable {
        private String hint;
        private List<GameInfo> games = new ArrayList<>();

        @Bindable
        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
            notifyPropertyChanged(5);
        }

        @Bindable
        public List<GameInfo> getGames() {
            return games;
        }

        public void setGames(List<GameInfo> games) {
            this.games = games;
            notifyPropertyChanged(34);
        }
    }

    /**
     * The model shared by BannerViewHolder and CampaignViewHolder rows.
     */
    public class AdState extends BaseObservable {
        private String pic;
        private String href;
        private String title;
        private String campaignType;

        @Bindable
        public String getCampaignType() {
            return campaignType;
        }

        public void setCampaignType(String campaignType) {
            this.campaignType = campaignType;
            notifyPropertyChanged(87);
        }

        @Bindable
        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
            notifyPropertyChanged(54);
        }

        @Bindable
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
            notifyPropertyChanged(41);
        }

        @Bindable
        public String getPic() {
            return pic;
        }

        public void setPic2(String pic) {
            this.pic = pic;
            notifyPropertyChanged(89);
        }
    }

    /**
     * The model for title rows, holding one game name.
     */
    public class GameNameState extends BaseObservable {
        private String game;

        @Bindable
        public String getGame5() {
            return game;
        }

        public void setGame(String game) {
            this.game = game;
            notifyPropertyChanged(81);
        }
    }

    /**
     * Shows four ranked games from one DownData. bind records the games index so refreshRankIcons
     * can read the same row again later.
     */
    public class RankingViewHolder extends DataBindingHolder<RankItemBinding> {
        @Override
        public void bind(Object data) {
            currentPosition = (int) data;
            if (binding.getModel() == null) {
                binding.setModel(new GameListState());
            }
            DownData downData = (DownData) games.get(currentPosition);
            // Type 4 rows get the first icon asset and any other type the second.
            binding.getModel().setHint(downData.getType() == 4 ?
                    rankIconSelected : rankIconDefault);
            binding.getModel().setGames(downData.getGames());
        }

        /**
         * Called on each tracked holder when scrolling stops. Each of the four download views is
         * rebound in its own main-thread post, which unregisters it from the observer before the
         * data changes and registers it after. Exceptions thrown while looking up the row are
         * printed and swallowed.
         */
        final void refreshRankIcons() {
            try {
                if (currentPosition != -1) {
                    DownData downData = (DownData) games.get(currentPosition);
                    if (downData != null) {
                        Handler handler = new Handler();
                        handler.post(() -> bindRank1(downData));
                        handler.post(() -> bindRank2(downData));
                        handler.post(() -> bindRank3(downData));
                        handler.post(() -> bindRank4(downData));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void bindRank1(DownData data) {
            downloadManager.unregister(binding.rankDownload1);
            // These binders require the row's games list to hold at least four entries; indexes 0
            // to 3 feed download views 1 to 4.
            binding.rankDownload1.setData((GameInfo) data.getGames().get(0));
            downloadManager.register(binding.rankDownload1);
        }

        private void bindRank2(DownData data) {
            downloadManager.unregister(binding.rankDownload2);
            binding.rankDownload2.setData((GameInfo) data.getGames().get(1));
            downloadManager.register(binding.rankDownload2);
        }

        private void bindRank3(DownData data) {
            downloadManager.unregister(binding.rankDownload3);
            binding.rankDownload3.setData((GameInfo) data.getGames().get(2));
            downloadManager.register(binding.rankDownload3);
        }

        private void bindRank4(DownData data) {
            downloadManager.unregister(binding.rankDownload4);
            binding.rankDownload4.setData((GameInfo) data.getGames().get(3));
            downloadManager.register(binding.rankDownload4);
        }

        private void onRank1Click(View view) {
            openRankGame(0);
        }

        private void onRank2Click(View view) {
            openRankGame(1);
        }

        private void onRank3Click(View view) {
            openRankGame(2);
        }

        private void onRank4Click(View view) {
            openRankGame(3);
        }

        /**
         * Opens the detail page for the entry at that index in the bound model's games list, which
         * bind filled from the row's DownData.
         */
        private void openRankGame(int position) {
            GameInfo game = getBinding().getModel().games.get(position);
            GameLauncher.openGameDetail(HomeAssistantGameFragment.this.getContext(),
                    game.getAppid(),
                    game.getInit_package(),
                    game.getNew_version(),
                    false, true);
        }

        private final String rankIconSelected =
                "asset:///ic_ranking list2.png";
        private final String rankIconDefault =
                "asset:///ic_ranking list1.png";

        /**
         * Stays -1 until the first bind, and refreshRankIcons skips holders in that state.
         */
        private int currentPosition = -1;

        /**
         * The four item views map to indexes 0 to 3 through openRankGame.
         */
        public RankingViewHolder(RankItemBinding root) {
            super(root);
            binding.rankItem1.setOnClickListener(this::onRank1Click);
            binding.rankItem2.setOnClickListener(this::onRank2Click);
            binding.rankItem3.setOnClickListener(this::onRank3Click);
            binding.rankItem4.setOnClickListener(this::onRank4Click);
        }
    }

    /**
     * A top row bound to an AdState built from the DownData at the given games index.
     */
    public class BannerViewHolder extends DataBindingHolder<TopItemBinding> {
        public BannerViewHolder(TopItemBinding itemView) {
            super(itemView);
        }

        @Override
        public void bind(Object data) {
            int position = (int) data;
            if (binding.getModel() == null) {
                binding.setModel(new AdState());
            }
            DownData downData = (DownData) games.get(position);
            binding.getModel().setTitle(downData.getPic());
            binding.getModel().setHref(downData.getTitle());
            binding.getModel().setPic2(downData.href);
        }
    }

    public class CampaignViewHolder extends DataBindingHolder<AdapterRecommendRecyclerCampaignBinding> {
        public CampaignViewHolder(AdapterRecommendRecyclerCampaignBinding itemView) {
            super(itemView);
        }

        @Override
        public void bind(Object data) {
            int position = (int) data;
            if (binding.getModel() == null) {
                binding.setModel(new AdState());
            }
            DownData downData = (DownData) games.get(position);
            binding.getModel().setTitle(downData.getPic());
            // When href is empty, the appid value fills the same property instead.
            if (TextUtils.isEmpty(downData.href)) {
                binding.getModel().setPic2(downData.getAppid());
            } else {
                binding.getModel().setPic2(downData.href);
            }
            binding.getModel().setHref(downData.getTitle());
            binding.getModel().setCampaignType(downData.getCampaignType());
        }
    }

    public class TitleViewHolder extends DataBindingHolder<TitleItemBinding> {
        public TitleViewHolder(TitleItemBinding itemView) {
            super(itemView);
        }

        @Override
        public void bind(Object data) {
            int position = (int) data;
            if (binding.getModel() == null) {
                binding.setModel(new GameNameState());
            }
            DownData downData = (DownData) games.get(position);
            binding.getModel().setGame(downData.getGame());
        }
    }

    public class DownloadViewHolder extends BindingViewHolder<DownloadItemBinding> {
        private boolean loaded = false;

        public DownloadViewHolder(DownloadItemBinding itemView) {
            super(itemView);
        }
    }

    /**
     * The header row holder. Its constructor wires the make-money button and installs a horizontal
     * LastPlayAdapter that reads lastPlayGames through fragment.
     */
    public class LastPlayHeaderHolder extends BindingViewHolder<HeaderBinding> {
        // read by LastPlayAdapter, which is not nested in this fragment
        final HomeAssistantGameFragment fragment = HomeAssistantGameFragment.this;
        private boolean loaded = false;

        public LastPlayHeaderHolder(HeaderBinding itemView) {
            super(itemView);
            getBinding().makeMoneyButton.setOnClickListener(this::onMakeMoneyHeaderClick);
            setupLastPlayList();
        }

        private void onMakeMoneyHeaderClick(View view) {
            openMakeMoney();
        }

        /**
         * Hides the last-play section for a null or empty list. The inner adapter is notified in
         * both cases so it reads lastPlayGames again.
         */
        void bindLastPlay(List<DownData> lastplay) {
            if(lastplay != null && lastplay.size() != 0) {
                binding.lastPlayLayout.setVisibility(View.VISIBLE);
            } else {
                binding.lastPlayLayout.setVisibility(View.GONE);
            }
            binding.lastPlayList.getAdapter().notifyDataSetChanged();
        }

        private void setupLastPlayList() {
            binding.lastPlayList.setLayoutManager(new LinearLayoutManager(HomeAssistantGameFragment.this.getActivity(), LinearLayoutManager.HORIZONTAL, false));
            binding.lastPlayList.setAdapter(new LastPlayAdapter(this));
        }
    }

    /**
     * The page holder for the banner widget. createView inflates the view and keeps its binding,
     * so bindData works only after createView has run on the same holder.
     */
    private class BannerItemHolder implements PageHolder<DownData> {
        private BannerItemBinding binding;

        @Override
        public View createView(Context context) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.adapter_banner_item,
                    null,
                    false);
            return binding.getRoot();
        }

        @Override
        public void bindData(final Context context, int position, DownData data) {
            binding.image.setImageURI(data.getPic());
        }
    }
}
