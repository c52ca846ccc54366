/*
 * Loads the collection list through listHelper, which sends the session's user and session ids and
 * passes the reply, or a failure, to handleGamesList, which hands it back to listHelper through
 * onLoaded. bindItem copies each DownData row into the item's view model and its holder. onResume
 * registers one DownloadObserver, binds the event handlers and joins CountListenerHub, and onPause
 * undoes all three, so download counts reach the toolbar through event 4097 only while the screen
 * is in front. Event 4104 launches a game's package and, when a session exists, reports the launch
 * and may show a coin reward.
 */
package com.jalnotra.appmodule.ui.activity;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.generated.eventbus.ReceiverBinder;
import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.adapter.GameListAdapter;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.contants.AppConstants;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.ActMyCollectionBinding;
import com.jalnotra.appmodule.databinding.GameListItemBinding;
import com.jalnotra.appmodule.download.CountChangeListener;
import com.jalnotra.appmodule.download.CountListenerHub;
import com.jalnotra.appmodule.download.DownloadRegistry;
import com.jalnotra.appmodule.holder.GameItemViewHolder;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.recommend.DownData;
import com.jalnotra.appmodule.http.bean.recommend.JSONGamesList;
import com.jalnotra.appmodule.http.bean.sign.JSONOpenGame;
import com.jalnotra.appmodule.model.GameItemViewModel;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.util.AppInstallHelper;
import com.jalnotra.appmodule.util.ParamSigner;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.welvalor.download.DownloadObserver;
import org.welvalor.eventbus.EventBus;
import org.welvalor.eventbus.Subscription;
import org.welvalor.http.RetrofitClient;
import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.annotation.EventBusMessage;
import org.welvalor.support.annotation.EventBusReceiver;
import org.welvalor.support.holder.BindingViewHolder;
import org.welvalor.support.widget.SuperRecyclerView;
import org.welvalor.support.widget.ToastBuilder;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the signed-in user's collected games and keeps each row's download state tied to one
 * DownloadObserver. Event-bus handlers are live only between onResume and onPause.
 */
@EventBusReceiver
public class MyCollectionActivity extends AppMaterialActivity<ActMyCollectionBinding> implements CountChangeListener {
    /**
     * Holds the rows in display order; bindItem casts each entry to DownData, getItemCount reads
     * its size, and it is passed to onLoaded on each successful load.
     */
    List dataList = new ArrayList();
    private GameListAdapter adapter = null;
    /**
     * Created once, on the first resume, and kept across pauses, so every bound holder attaches to
     * this same instance.
     */
    DownloadObserver downloadManager = null;
    /**
     * Non-null only from onResume to onPause.
     */
    private Subscription eventSubscriber = null;
    /** Set when a load was skipped for lack of a session; the list reloads on return once logged in. */
    boolean reloadAfterLogin = false;


    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_my_collection);
        // Comes after setDataBindingView because it uses ui.recyclerView.
        initList();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registration is repeated on every resume because onPause removes it; only creating the
        // observer happens once.
        if (downloadManager == null) {
            downloadManager = new DownloadObserver();
        }
        DownloadRegistry.register(downloadManager);//将下载管理器注册到全局列表管理器
        downloadManager.refresh();
        // The null guard keeps a second resume from binding the receivers twice.
        if (eventSubscriber == null) {
            eventSubscriber = ReceiverBinder.bind(this);
        }
        CountListenerHub.addListener((CountChangeListener) this);
        // If the user comes back from login still logged out, the flag stays set and the list is
        // not reloaded until a later resume finds a session.
        if (reloadAfterLogin && UserSession.getInstance(this).isLoggedIn()) {
            reloadAfterLogin = false;
            listHelper.startLoad();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        DownloadRegistry.unregister(downloadManager);
        if (eventSubscriber != null) {
            eventSubscriber.unsubscribe();
            eventSubscriber = null;
        }
        CountListenerHub.removeListener(this);
    }

    /**
     * Called by CountListenerHub while this screen is registered; the counts are re-posted as
     * event 4097 and reach the toolbar only while eventSubscriber is bound.
     */
    @Override
    public void onCountChanged(int downloadCount, int upgradeCount) {
        EventBus.post(4097, downloadCount, upgradeCount);
    }

    @EventBusMessage(4097)
    void onNeedUpdateDownloadCount(int downloadCount, int count) {
        // The second value is the upgrade count passed on by onCountChanged.
        ui.toolbar.setDownloadCount(downloadCount, count);//切换下载数量显示数字
    }

    private void initList() {
        ui.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter's only override returns listHelper, so item count, view creation and binding
        // all come from listHelper.
        adapter = new GameListAdapter() {
            @Override
            protected ListLoadCallback getLoadCallback() {
                return listHelper;
            }
        };
        listHelper.startLoad();//request data
    }

    /**
     * Requires pos < dataList.size() and a DownData at that index, or the cast fails. The holder
     * receives its own copies of package name, URL, version, name and app id, besides those set on
     * the view model; the first-release flag fills two model fields.
     */
    final void bindItem(GameItemViewHolder h, GameItemViewModel vm, int pos) {
        DownData downData = (DownData) dataList.get(pos);
        vm.setData(downData);
        vm.setPosition(pos);
        vm.setPicUrl(downData.getPic());
        vm.setGameName(downData.getGame());
        vm.setDownloadInfo(downData.getDownloadInfoForGameList());
        vm.setInstru(downData.getInstru());
        vm.setFirstRelease(downData.isFirstRelease());
        vm.setShowFirstReleaseBadge(downData.isFirstRelease());
        vm.setRebatePercent(downData.getRebatePercent());
        vm.setAppId(downData.getAppid());
        vm.setHasFirstRechargeCard(downData.haveFirstRechargeCard());
        vm.setHasGift(downData.haveGift());
        vm.setDownloadUrl(downData.getDownurl());
        vm.setPackageName(downData.getInit_package());
        vm.setVersion(downData.getVersion());
        vm.setShowPosition(false);
        h.setPackageName(downData.getInit_package());
        h.setDownloadUrl(downData.getDownurl());
        h.setVersion(downData.getVersion());
        h.setGameName(downData.getGame());
        h.setAppId(downData.getAppid());
    }

    final void handleGamesList(JSONGamesList response, Throwable t) {

        // A null response, null data or null downdata list, and every network error, all take the
        // failure branch.
        if (response != null && response.getData() != null && response.getData().getDowndata() != null) {
            List<DownData> data = response.getData().getDowndata();
            listHelper.onLoaded(adapter, dataList, data, true);
        } else {
            listHelper.onLoaded(null, null, null, false);//做加载错误处理
        }
    }


    /**
     * Both branches launch the app first; only a logged-in user's launch is reported to the
     * server.
     */
    @EventBusMessage(4104)
    void openGame(String packageName) {

        if (!UserSession.getInstance(this).isLoggedIn()) {

            AppInstallHelper.openApp(getActivity(), packageName);
        } else {
            AppInstallHelper.openApp(getActivity(), packageName);

            String userId = UserSession.getInstance(getActivity()).getUserId();
            String sessionId = UserSession.getInstance(getActivity()).getSessionId();
            Map<String, String> map = new HashMap<>();
            map.put("userid", userId);
            map.put("sessionid", sessionId);
            // The signed map, not the plain one, is the request body.
            Map<String, String> signMap = ParamSigner.sign(map);
            ApiService apiService = (ApiService) RetrofitClient.with(ApiConfig.class).getApi();
            // The call ends when the activity is destroyed; it runs on the io scheduler and
            // delivers to showOpenResult on the main thread, and errors are dropped without a
            // message.
            apiService.openGame(signMap)
                    .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> {})
                    .subscribe(this::showOpenResult, throwable -> {});
        }

    }

    /**
     * Drives paging, refresh and the empty view for the RecyclerView. Field initializers run
     * before onCreateActvity, so this exists before initList uses it.
     */
    private ListLoadCallback listHelper = new ListLoadCallback() {
        @Override
        public Context getContext() {
            // requestData uses this context for session lookups and to start LoginActivity.
            return getActivity();
        }

        @Override
        public SuperRecyclerView getRecyclerView() {
            return ui.recyclerView;
        }
        //每页条目数量
        @Override
        public int getPageSize() {
            return 20;
        }

        // Paging, pull-to-refresh and the empty view are all enabled unconditionally.
        @Override
        public boolean canLoadMore() {
            return true;
        }

        @Override
        public boolean canRefresh() {
            return true;
        }

        @Override
        public boolean showEmptyView() {
            return true;
        }
        //获取条目数量
        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                    R.layout.adapter_game_list_item, parent, false);
            return new GameItemViewHolder((GameListItemBinding) binding);
        }

        @Override
        public int getItemViewType(int viewType) {
            // One view type, 0, so onCreateViewHolder always inflates the game list item layout.
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
            // Holders of any other type are left unbound.
            if (vh instanceof GameItemViewHolder) {
                GameListItemBinding binding = (GameListItemBinding) ((BindingViewHolder) vh).getBinding();
                if (binding.getViewModel() == null) { //如果没有绑定,则先决绑定
                    binding.setViewModel(new GameItemViewModel());
                }
                GameItemViewHolder holder = ((GameItemViewHolder) vh);
                // Detaching before bindItem and reattaching after means a recycled holder is
                // attached to the observer only with the new row's package, URL and version
                // already set.
                holder.detachFrom(downloadManager);
                bindItem((GameItemViewHolder) vh, binding.getViewModel(), position);
                holder.attachTo(downloadManager);
            }
        }

        @Override
        public void requestData(int category) {

                // Without a session this opens login, reports a failed load and reloads on return.
                if (UserSession.getInstance(getContext()).isLoggedIn() ==false) {
                    new Navigator().start(getContext(), LoginActivity.class);
                    reloadAfterLogin = true;
                    // Reports a failed load at once, so the list gets a result even though no
                    // request was sent.
                    MyCollectionActivity.this.handleGamesList(null, null);
                } else {
                    String userId = UserSession.getInstance(getContext()).getUserId();
                    String sessionId = UserSession.getInstance(getContext()).getSessionId();
                    ApiService apiService = (ApiService) RetrofitClient.with(ApiConfig.class).getApi();
                    // The category number goes out as a string, e.g. 2 becomes "2".
                    apiService.getCollectionList(userId, sessionId, "" + category)
                            .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnCompleted(() -> {})
                            .subscribe(this::handleGamesList, this::handleError);
                }

        }

        // Adapts the one-argument Rx success callback to the two-argument handler.
        private void handleGamesList(JSONGamesList response) {
            MyCollectionActivity.this.handleGamesList(response, null);
        }

        // Sends errors down the same path as an empty reply.
        private void handleError(Throwable t) {
            MyCollectionActivity.this.handleGamesList(null, t);
        }
    };

    /**
     * A null response does nothing.
     */
    final void showOpenResult(JSONOpenGame response) {

        if (response != null) {
            // Result 0 with data 0.5 sets AppConstants.coinRewarded and shows the reward toast
            // with 0.5; result 0 with data 0.05 falls to the last branch and shows getError.
            if (response.getResult() == 0 && response.getData() >= 0.1f) {
                AppConstants.coinRewarded = true;
                ToastBuilder.make(getActivity(), "恭喜你获得" + response.getData() + "平台币奖励").show();

            } else if (response.getResult() == 1037) {
                // Result 1037 only clears the logged-in flag, with no toast; the next requestData
                // then opens login.
                UserSession.getInstance(this).setLoggedIn(false);
            } else {
                ToastBuilder.make(getActivity(), response.getError()).show();
            }
        }
    }
}
