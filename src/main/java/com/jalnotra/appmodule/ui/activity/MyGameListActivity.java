/*
 * Shows the user's game list from getMyGameList, which also takes a user token read from
 * AppInstallHelper. onCreateActvity defers reading that token and building the list to a posted
 * main-thread task; listHelper then requests pages, and handleGamesList returns each reply or
 * failure to it through onLoaded. bindItem copies a DownData row into the item's view model and
 * holder, and each holder is reattached to the shared DownloadObserver on every bind. Event
 * handlers, the observer registration and the count listener are active only from onResume to
 * onPause, and event 4104 launches a game and, with a session, reports it.
 */
package com.jalnotra.appmodule.ui.activity;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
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
import com.jalnotra.appmodule.databinding.ActMyGameListBinding;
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
 * Receives events 4097 and 4104 through the handlers bound in onResume.
 */
@EventBusReceiver
public class MyGameListActivity extends AppMaterialActivity<ActMyGameListBinding> implements CountChangeListener {
     /**
      * Display-order rows; bindItem casts each to DownData and getItemCount reads the size.
      */
     List dataList = new ArrayList();
    private GameListAdapter adapter = null;
     /**
      * Made on the first resume and reused afterward; every bound holder attaches to it.
      */
     DownloadObserver downloadManager = null;
    private Subscription eventSubscriber = null;
    /**
     * Starts empty and is set in the posted task just before initList, so any load begun from
     * initList sends the stored token.
     */
    String userToken = "";
    /** Set when a load was skipped for lack of a session; the list reloads on return once logged in. */
    boolean reloadAfterLogin = false;

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_my_game_list);
        // The runnable runs on a later main-thread turn, after onCreateActvity returns; until then
        // adapter is null and no load has begun.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                userToken = AppInstallHelper.getUserToken(getActivity());
                initList();
            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
        // Only creation is one-time; registration repeats each resume because onPause undoes it.
        if (downloadManager == null) {
            downloadManager = new DownloadObserver();
        }
        DownloadRegistry.register(downloadManager);//将下载管理器注册到全局列表管理器
        downloadManager.refresh();
        // Guarded so repeated resumes bind the receivers once.
        if (eventSubscriber == null) {
            eventSubscriber = ReceiverBinder.bind(this);
        }
        CountListenerHub.addListener((CountChangeListener) this);
        // A resume that still finds no session leaves the flag set for a later resume.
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


    @EventBusMessage(4097)
    void onNeedUpdateDownloadCount(int downloadCount, int count) {
        // The second value is the upgrade count forwarded by onCountChanged.
        ui.toolbar.setDownloadCount(downloadCount, count);
    }

    private void initList() {
        ui.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter delegates everything to listHelper through its single override.
        adapter = new GameListAdapter() {
            @Override
            protected ListLoadCallback getLoadCallback() {
                return listHelper;
            }
        };
        listHelper.startLoad();//request data
    }

    /**
     * pos must be below dataList.size() and point at a DownData. Package, URL, version, name and
     * app id go to both the view model and the holder.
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

        // Null response, data or downdata, and every error, all lead to the failure call.
        if (response != null && response.getData() != null && response.getData().getDowndata() != null) {
            List<DownData> data = response.getData().getDowndata();
            listHelper.onLoaded(adapter, dataList, data, true);
        } else {
            listHelper.onLoaded(null, null, null, false);//做加载错误处理
        }
    }


    @EventBusMessage(4104)
    void openGame(String packageName) {

        // The app is launched either way; the server report happens only with a session.
        if (!UserSession.getInstance(this).isLoggedIn()) {

            AppInstallHelper.openApp(getActivity(), packageName);
        } else {
            AppInstallHelper.openApp(getActivity(), packageName);

            String userId = UserSession.getInstance(getActivity()).getUserId();
            String sessionId = UserSession.getInstance(getActivity()).getSessionId();
            Map<String, String> map = new HashMap<>();
            map.put("userid", userId);
            map.put("sessionid", sessionId);
            // The signed map is what the request sends.
            Map<String, String> signMap = ParamSigner.sign(map);
            ApiService apiService = (ApiService) RetrofitClient.with(ApiConfig.class).getApi();
            // Stops at activity destruction; network on io, result on main thread, errors ignored.
            apiService.openGame(signMap)
                    .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> {})
                    .subscribe(this::showOpenResult, throwable -> {});
        }

    }

    /**
     * Supplies the list's data source, view creation and paging for the RecyclerView. As a field
     * initializer it exists before onCreateActvity runs, so initList can use it.
     */
    private ListLoadCallback listHelper = new ListLoadCallback() {
        @Override
        public Context getContext() {
            return getActivity();
        }

        @Override
        public SuperRecyclerView getRecyclerView() {
            return ui.recyclerView;
        }

        @Override
        public int getPageSize() {
            // Twenty items per page.
            return 20;
        }

        // Paging, refresh and the empty view are all turned on unconditionally.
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
            // Single view type 0, so one layout serves every row.
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
            if (vh instanceof GameItemViewHolder) {
                GameListItemBinding binding = (GameListItemBinding) ((BindingViewHolder) vh).getBinding();
                if (binding.getViewModel() == null) { //如果没有绑定,则先决绑定
                    binding.setViewModel(new GameItemViewModel());
                }
                GameItemViewHolder holder = ((GameItemViewHolder) vh);
                // Detach before binding and reattach after, so the holder is reattached only after
                // the current row's download fields are set.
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
                // Sends an immediate failed load, since no request goes out.
                MyGameListActivity.this.handleGamesList(null, null);
            } else {
                String userId = UserSession.getInstance(getContext()).getUserId();
                String sessionId = UserSession.getInstance(getContext()).getSessionId();
                ApiService apiService = (ApiService) RetrofitClient.with(ApiConfig.class).getApi();
                // Category goes out as a string (3 becomes "3"), along with userToken.
                apiService.getMyGameList(userId, sessionId, "" + category, userToken)
                        .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(() -> {})
                        .subscribe(this::handleGamesList, this::handleError);

            }
        }

        // Bridges the one-argument Rx callback to the two-argument handler.
        private void handleGamesList(JSONGamesList response) {
            MyGameListActivity.this.handleGamesList(response, null);
        }

        // Errors are handled like an empty reply.
        private void handleError(Throwable t) {
            MyGameListActivity.this.handleGamesList(null, t);
        }
    };



    @Override
    public void onCountChanged(int downloadCount, int upgradeCount) {
        // Re-posted as event 4097; the toolbar updates only while receivers are bound.
        EventBus.post(4097, downloadCount, upgradeCount);
    }

    /**
     * Does nothing for a null response.
     */
    final void showOpenResult(JSONOpenGame response) {

        if (response != null) {
            // With result 0, data 1.0 sets AppConstants.coinRewarded and toasts the amount, while
            // data 0.05 goes to the last branch and toasts getError.
            if (response.getResult() == 0 && response.getData() >= 0.1f) {
                AppConstants.coinRewarded = true;
                ToastBuilder.make(getActivity(), "恭喜你获得" + response.getData() + "平台币奖励").show();

            } else if (response.getResult() == 1037) {
                // Result 1037 clears the logged-in flag silently, so the next requestData opens
                // login.
                UserSession.getInstance(this).setLoggedIn(false);
            } else {
                ToastBuilder.make(getActivity(), response.getError()).show();
            }
        }
    }
}
