/*
 * Shows a paged list of games for one category, with the category id and title taken from the
 * launching intent. Each page is requested through ApiService.getSortGames and handed to the
 * shared ListLoadCallback, which creates and binds rows from dataList. While the screen is
 * resumed, one DownloadObserver is attached to every bound row, and download-count changes are
 * reposted on the event bus to refresh the badge. A second event-bus message launches a game; for
 * logged-in users it also reports the launch with signed session parameters and shows any reward.
 */
package com.jalnotra.appmodule.ui.activity;

import android.content.Context;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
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
import com.jalnotra.appmodule.databinding.GameListItemBinding;
import com.jalnotra.appmodule.databinding.SortListBinding;
import com.jalnotra.appmodule.download.CountChangeListener;
import com.jalnotra.appmodule.download.CountListenerHub;
import com.jalnotra.appmodule.download.DownloadRegistry;
import com.jalnotra.appmodule.holder.GameItemViewHolder;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.recommend.DownData;
import com.jalnotra.appmodule.http.bean.recommend.JSONGamesList;
import com.jalnotra.appmodule.http.bean.sign.JSONOpenGame;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.util.AppInstallHelper;
import com.jalnotra.appmodule.util.ParamSigner;
import com.jalnotra.appmodule.model.GameItemViewModel;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.welvalor.download.DownloadObserver;
import org.welvalor.eventbus.EventBus;
import org.welvalor.eventbus.Subscription;
import org.welvalor.http.RetrofitClient;
import org.welvalor.support.annotation.EventBusMessage;
import org.welvalor.support.annotation.EventBusReceiver;
import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.holder.BindingViewHolder;
import org.welvalor.support.widget.SuperRecyclerView;
import org.welvalor.support.widget.ToastBuilder;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@EventBusReceiver
public class GameSortListActivity extends AppMaterialActivity<SortListBinding> implements CountChangeListener{

    /**
     * Raw list of rows; bindGameItem casts each entry to DownData, so only DownData objects may be
     * stored here.
     */
    List dataList = new ArrayList();
    private GameListAdapter adapter = null;
    DownloadObserver downloader = null;
    /**
     * The "0" default is replaced in initViews; getStringExtra returns null when the extra is
     * absent, so a missing id reaches the request as null.
     */
    String sortId = "0";
    private Subscription subscription = null;

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        // initViews reads ui fields, so it runs only after the layout is bound here.
        setDataBindingView(R.layout.act_game_sort_list);

        initViews();
    }

    @Override
    public void onResume(){
        super.onResume();

        // The same DownloadObserver is kept across pause and resume so attached holders keep their
        // reference. Only its registry registration is toggled, paired with the unregister in
        // onPause.
        if(null == downloader) {
            downloader = new DownloadObserver();
        }
        //添加下载监听器
        DownloadRegistry.register(downloader);
        // Refreshed after registering so the observer's state catches up on progress made while
        // paused.
        downloader.refresh();

        // onPause clears subscription, so each resume binds the receivers once and repeated
        // resumes without a pause do not bind twice.
        if(null == subscription) {
            subscription = ReceiverBinder.bind(this);
        }
        CountListenerHub.addListener(this);
    }

    @Override
    public void onPause(){
        super.onPause();

        //移走下载监听器
        DownloadRegistry.unregister(downloader);

        if(null != subscription){
            subscription.unsubscribe();
            subscription = null;
        }

        // Pairs with addListener in onResume, so no count callbacks arrive while the screen is
        // paused.
        CountListenerHub.removeListener(this);
    }

    private void initViews() {

        sortId = getIntent().getStringExtra("IntentSortId");

        sortTitle = new SortTitle();
        // The caller must use this exact key spelling for the title to appear.
        sortTitle.setTitle(getIntent().getStringExtra("InetntTitleName"));
        ui.setSortTitle(sortTitle);

        ui.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // adapterCallback is a field initialized at construction, so it is already non-null when
        // the adapter asks for it.
        adapter = new GameListAdapter() {
            @Override
            protected ListLoadCallback getCallback() {
                return adapterCallback;
            }
        };
        // Runs last because loadPage reads sortId and onGamesLoaded passes adapter, both of which
        // are set above.
        adapterCallback.startLoading();
    }

    /**
     * Copies every display field of the DownData at position into the reused view model and the
     * holder. Highlighted is reset to false because a recycled holder keeps the view model from
     * its previous row.
     */
    final void bindGameItem(GameItemViewHolder holder, GameItemViewModel viewModel, int position) {

        DownData data = (DownData) dataList.get(position);

        viewModel.setData(data);
        viewModel.setPosition(position);
        viewModel.setPic(data.getPic());
        viewModel.setGame(data.getGame());
        viewModel.setDownloadInfo(data.getDownloadInfoForGameList());
        viewModel.setInstru(data.getInstru());
        viewModel.setFirstRelease(data.isFirstRelease());
        viewModel.setFirstReleaseVisible(data.isFirstRelease());
        viewModel.setRebatePercent(data.getRebatePercent());
        viewModel.setAppId(data.getAppid());
        viewModel.setHasFirstRechargeCard(data.haveFirstRechargeCard());
        viewModel.setHasGift(data.haveGift());
        viewModel.setDownUrl(data.getDownurl());
        viewModel.setInitPackage(data.getInit_package());
        viewModel.setVersion(data.getVersion());
        viewModel.setHighlighted(false);
        holder.setInitPackage(data.getInit_package());
        holder.setDownUrl(data.getDownurl());
        holder.setVersion(data.getVersion());
        holder.setGameName(data.getGame());
        holder.setAppId(data.getAppid());
    }

    /**
     * Receives the 4097 message posted by onCountChanged and passes the changed range straight to
     * the badge.
     */
    @EventBusMessage(4097)
    void onNeedUpdateDownloadCount(int start, int count) {
        ui.downloadBadge.update(start, count);
    }

    /**
     * Treats the response as a page only when data, its data and downdata are all non-null. An
     * empty response and a network error both report failure with nulls, and the throwable itself
     * is not inspected.
     */
    final void onGamesLoaded(JSONGamesList data, Throwable error) {
        if (null != data && data.getData() != null && data.getData().getDowndata() != null) {
            adapterCallback.onLoaded(adapter, dataList, data.getData().getDowndata(), true);
        } else {
            adapterCallback.onLoaded(null, null, null, false);
        }
    }

    private ListLoadCallback adapterCallback = new ListLoadCallback() {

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
            // Each request asks for 20 rows per page.
            return 20;
        }

        // Sends the page number as a string together with sortId. The request runs on the io
        // scheduler, results return on the main thread, and binding until DESTROY drops any
        // response that arrives after the activity is destroyed.
        @Override
        public void loadPage(int page) {
            ((ApiService) RetrofitClient.with(ApiService.class).getService()).getSortGames(page + "", sortId, "game").compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnCompleted(() -> {}).subscribe(this::onGamesPage, this::onGamesError);
        }

        private void onGamesPage(JSONGamesList data) {
            onGamesLoaded(data, null);
        }

        private void onGamesError(Throwable error) {
            onGamesLoaded(null, error);
        }

        @Override
        public boolean isRefreshEnabled() {
            return true;
        }

        @Override
        public boolean isLoadMoreEnabled() {
            return true;
        }

        @Override
        public boolean isAutoLoadEnabled() {
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            GameListItemBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.adapter_game_list_item, parent, false);
            return new GameItemViewHolder(dataBinding);
        }

        @Override
        public int getItemViewType(int position) {
            // There is only one view type, so every row is created as a GameItemViewHolder.
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof GameItemViewHolder) {
                GameListItemBinding dataBinding = (GameListItemBinding)((BindingViewHolder) holder).getBinding();
                // A view model is created only on first bind; later binds reuse and overwrite it.
                if(null == dataBinding.getItem()){
                    dataBinding.setItem(new GameItemViewModel());
                }

                ((GameItemViewHolder)holder).detachDownloader(downloader);
                // The observer is detached before the row's fields change and reattached
                // afterwards, so a recycled holder is attached with the new game's values already
                // set.
                bindGameItem((GameItemViewHolder) holder, dataBinding.getItem(), position);
                ((GameItemViewHolder)holder).attachDownloader(downloader);
            }
        }

        @Override
        public int getItemCount() {
            // The item count follows dataList, which onGamesLoaded passes to onLoaded with each
            // page.
            return dataList.size();
        }
    };

    @Override
    public void onCountChanged(int start, int count) {
        // Moves the count callback onto the event bus, where onNeedUpdateDownloadCount updates the
        // badge.
        EventBus.post(4097, start, count);
    }

    /**
     * The game is launched in both branches. Only a logged-in user also reports the launch to the
     * server with userid and sessionid.
     */
    @EventBusMessage(4104)
    void openGame(String gameDate) {

        //不登陆直接打开游戏
        if(!UserSession.get(this).isLoggedIn()){
            AppInstallHelper.launchGame(getActivity(), gameDate);
            return;
        }

        AppInstallHelper.launchGame(getActivity(), gameDate);

        String userid = UserSession.get(getActivity()).getUserId();
        String sessionid = UserSession.get(getActivity()).getSessionId();

        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("sessionid", sessionid);

        // The signed map, not the raw params, is what openGame sends.
        Map<String, String> Keyparams = ParamSigner.sign(params);

        ((ApiService) RetrofitClient.with(ApiService.class).getService()).openGame(Keyparams).compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnCompleted(GameSortListActivity::doNothing).subscribe(this::onOpenGame, GameSortListActivity::ignoreError);
    }

    /**
     * A reward is shown only when result is 0 and the amount is at least 0.1; the flag tells other
     * screens to reload the user. Otherwise, result 1037 silently marks the session logged out,
     * and any other case toasts getError(). For example, result 0 with 0.05 falls through to the
     * else branch and toasts the error text.
     */
    final void onOpenGame(JSONOpenGame data) {
        if(null != data) {
            if (data.getResult() == 0 && data.getData() >= 0.1f) {
                AppConstants.needRefreshUser = true;
                ToastBuilder.make(getActivity(), "恭喜你获得" + data.getData() + "平台币奖励").show();
            } else {
                if(data.getResult() == 1037)// session 过期
                    UserSession.get(this).setLoggedIn(false);
                else
                    ToastBuilder.make(getActivity(), data.getError()).show();
            }
        }
    }

    /**
     * Failures of the openGame report are dropped, so they never interrupt the game launch.
     */
    static void ignoreError(Throwable error) {
    }

    static void doNothing() {
    }

    private SortTitle sortTitle;

    /**
     * Observable holder for the category title given to the layout through ui.setSortTitle.
     * setTitle notifies the binding, so the header updates whenever the title changes.
     */
    public class SortTitle extends BaseObservable {

        private String title;

        @Bindable
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
            notifyPropertyChanged(81);
        }
    }
}
