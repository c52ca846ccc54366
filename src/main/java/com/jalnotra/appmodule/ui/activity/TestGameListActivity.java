/*
 * Lists try-out games page by page, lets the user download them and, when one is opened, registers
 * the try-out with the server before launching it. The anonymous ListLoadCallback drives the list:
 * the adapter hands it back, loadPage sends a signed request, and handleTestListResult reports
 * each page through onPageLoaded together with dataList. getItemCount and bindGameItem both read
 * dataList. Download counts flow from CountListenerHub into event 4097, which updates the count
 * view; this listener, the DownloadObserver and the event binding are registered in onResume and
 * undone in onPause. Event 4104 carries a package name to openGame, which also closes the dialog
 * shown by onOpenPackage.
 */
package com.jalnotra.appmodule.ui.activity;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.generated.eventbus.ReceiverBinder;
import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.adapter.GameListAdapter;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.GameListItemBinding;
import com.jalnotra.appmodule.databinding.TestGameListBinding;
import com.jalnotra.appmodule.download.CountChangeListener;
import com.jalnotra.appmodule.download.CountListenerHub;
import com.jalnotra.appmodule.download.DownloadRegistry;
import com.jalnotra.appmodule.holder.GameItemViewHolder;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.JSONBase;
import com.jalnotra.appmodule.http.bean.recommend.DownData;
import com.jalnotra.appmodule.http.bean.testgame.JSONTestList;
import com.jalnotra.appmodule.http.bean.testgame.TestMoney;
import com.jalnotra.appmodule.model.GameItemViewModel;
import com.jalnotra.appmodule.ui.dialog.LoadingDialog;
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

@EventBusReceiver
public class TestGameListActivity extends AppMaterialActivity<TestGameListBinding> implements CountChangeListener, GameItemViewHolder.OnOpenPackageListener {

    /**
     * Raw list of rows passed to onPageLoaded; bindGameItem and openGame cast its entries to
     * DownData.
     */
    List dataList = new ArrayList();
    private GameListAdapter adapter = null;

    /**
     * Created on the first resume and reused afterwards; it is registered with DownloadRegistry
     * only between onResume and onPause.
     */
    DownloadObserver downloadManager = null;
    private Subscription eventRegistration = null;

    /**
     * Reward label shared by every row. It starts at +1.1 and is replaced after each successful
     * page, so rows bound earlier keep the old text until they are rebound.
     */
    private String rewardText = "+1.1";
    /**
     * Shown by onOpenPackage and dismissed when event 4104 reaches openGame.
     */
    private LoadingDialog loadingDialog = new LoadingDialog();
    private ListLoadCallback pageController = new ListLoadCallback() {
        @Override
        public Context getContext() {
            return TestGameListActivity.this.getActivity();
        }

        @Override
        public SuperRecyclerView getRecyclerView() {
            return ui.recyclerView;
        }

        @Override
        public int getPageSize() {
            // The callback reports a page size of 20 rows.
            return 20;
        }

        @Override
        public void loadPage(int page) {
            //创建签名的信息
            String userId = UserSession.getInstance(getActivity()).getUserId();
            String sessionId = UserSession.getInstance(getActivity()).getSessionId();

            Map<String, String> params = new HashMap<>();
            params.put("userid", userId);
            params.put("sessionid", sessionId);
            // The page number is sent as a string alongside the user and session ids, and the
            // signed map returned by ParamSigner replaces the original.
            params.put("page", page + "");

            params = ParamSigner.sign(params);
            ApiService service = (ApiService) RetrofitClient.create(ApiConfig.class).getApi();
            // The response is handled on the main thread and dropped once the activity is
            // destroyed.
            service.getTestGameList(params)
                    .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> {
                    })
                    .subscribe(this::onTestListSuccess, this::onTestListFailure);

        }

        private void onTestListSuccess(JSONTestList testList) {
            handleTestListResult(testList, null);
        }

        private void onTestListFailure(Throwable e) {
            handleTestListResult(null, e);
        }

        @Override
        public boolean isPullToRefreshEnabled() {
            return true;
        }

        @Override
        public boolean isLoadMoreEnabled() {
            return true;
        }

        @Override
        public boolean isShowEmptyView() {
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            GameListItemBinding binding = (GameListItemBinding) DataBindingUtil.inflate(LayoutInflater.from(TestGameListActivity.this.getActivity())
                    , R.layout.adapter_game_list_item, parent, false);
            GameItemViewHolder holder = new GameItemViewHolder(binding);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
            if (vh instanceof GameItemViewHolder) {
                GameListItemBinding binding = (GameListItemBinding) ((BindingViewHolder) vh).getBinding();
                // A view model is created only the first time a holder is bound and is reused on
                // every later rebind.
                if (binding.getViewModel() == null) {
                    GameItemViewModel viewModel = new GameItemViewModel();
                    binding.setViewModel(viewModel);
                }

                ((GameItemViewHolder) vh).unbindDownload(downloadManager);
                // The download binding is removed before bindGameItem changes the holder's
                // package, url and version, and re-added afterwards, so it is made with the new
                // row's values.
                TestGameListActivity.this.bindGameItem((GameItemViewHolder) vh, binding.getViewModel(), position);
                ((GameItemViewHolder) vh).bindDownload(downloadManager);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the single view type 0.
            return 0;
        }

        @Override
        public int getItemCount() {
            return TestGameListActivity.this.dataList.size();
        }
    };

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_test_game_list);
        //开始处理数据
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (downloadManager == null) {
            downloadManager = new DownloadObserver();
        }
        // The observer is re-registered and refreshed on every resume, matching the unregister in
        // onPause.
        DownloadRegistry.register(downloadManager);
        downloadManager.refresh();

        if (eventRegistration == null) {
            // The null check keeps the receiver from being bound twice; onPause unsubscribes and
            // clears the field so the next resume binds again.
            eventRegistration = ReceiverBinder.bind(this);
        }

        CountListenerHub.addListener((CountChangeListener) this);
    }

    @Override
    public void onPause() {
        super.onPause();
        DownloadRegistry.unregister(downloadManager);

        if (eventRegistration != null) {
            eventRegistration.unsubscribe();
            eventRegistration = null;
        }

        CountListenerHub.removeListener(this);
    }

    //初始化列表并加载第一页
    private void initList() {
        ui.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter only supplies the callback; view holders, binding and item count all come
        // from pageController.
        adapter = new GameListAdapter() {
            @Override
            protected ListLoadCallback getCallback() {
                return pageController;
            }
        };
        pageController.startLoad();
    }

    /**
     * Copies one DownData row into the view model and the holder, so position must be within
     * dataList.
     */
    private void bindGameItem(GameItemViewHolder vh, GameItemViewModel gameItemViewModel, int position) {
        DownData downData = (DownData) dataList.get(position);
        gameItemViewModel.setDownData(downData);
        gameItemViewModel.setPosition(position);
        gameItemViewModel.setIcon(downData.getPic());
        gameItemViewModel.setName(downData.getGame());
        gameItemViewModel.setDownloadInfo(downData.getDownloadInfoForGameList());
        gameItemViewModel.setIntro(downData.getInstru());
        gameItemViewModel.setFirstRelease(downData.isFirstRelease());
        gameItemViewModel.setFirstReleaseVisible(downData.isFirstRelease());
        gameItemViewModel.setRebatePercent(downData.getRebatePercent());
        gameItemViewModel.setAppId(downData.getAppid());
        gameItemViewModel.setHasFirstRechargeCard(downData.haveFirstRechargeCard());
        gameItemViewModel.setDownloadVisible(true);
        gameItemViewModel.setDownloadUrl(downData.getDownurl());
        gameItemViewModel.setPackageName(downData.getInit_package());
        gameItemViewModel.setVersion(downData.getVersion());
        // Every row is unhighlighted and shows its reward and download controls.
        gameItemViewModel.setHighlighted(false);
        gameItemViewModel.setRewardVisible(true);

        vh.setPackageName(downData.getInit_package());
        vh.setDownloadUrl(downData.getDownurl());
        vh.setVersion(downData.getVersion());
        vh.setGameName(downData.getGame());
        ((GameListItemBinding) vh.getBinding()).rewardLabel.setText(rewardText);
        ((GameListItemBinding) vh.getBinding()).rewardLabel.setGradientColor(getResources().getColor(R.color.colorPrimary));
        vh.setAppId(downData.getAppid());
    }

    /**
     * 更新下载数量
     */
    @EventBusMessage(4097)
    void onNeedUpdateDownloadCount(int current, int total) {
        // Receives the counts that onCountChanged posts as event 4097.
        ui.downloadCountView.setCount(current, total);
    }

    private void handleTestListResult(JSONTestList testList, Throwable e) {
        if (testList != null) {
            // Result 1037 is treated as an expired login: the page ends empty, the session is
            // marked logged out and LoginActivity opens.
            if (testList.getResult() == 1037) {
                pageController.onPageLoaded(null, null, null, false);
                UserSession.getInstance(this).setLoggedIn(false);
                ToastBuilder.make(this, "登录失效").show();
                Navigator navigator = new Navigator();
                navigator.navigate(this, LoginActivity.class);
            } else if (testList.getResult() == 0 && testList.getData() != null && testList.getData().getDowndata() != null) {
                List<TestMoney> moneyList = testList.getData().getUpdata();
                // The first three updata values are summed as rebate and the fourth is added as
                // first recharge, so that list needs at least four entries; for 1, 2, 0.5 and 1
                // the label becomes +4.5.
                float rebate = moneyList.get(0).getValue() + moneyList.get(1).getValue() + moneyList.get(2).getValue();
                float firstRecharge = moneyList.get(3).getValue();
                rewardText = "+" + (rebate + firstRecharge);

                // Only this branch passes the adapter, dataList, the new rows and true; every
                // other outcome passes nulls and false.
                pageController.onPageLoaded(adapter, dataList, testList.getData().getDowndata(), true);
            } else {
                // Any other result ends the page load with no data.
                pageController.onPageLoaded(null, null, null, false);
            }
        } else {
            // A null result means the request itself failed.
            pageController.onPageLoaded(null, null, null, false);
        }
    }

    /**
     * 通知下载数量变化
     */
    @Override
    public void onCountChanged(int current, int total) {
        // Reposts the listener callback as event 4097 so the annotated receiver updates the count
        // view.
        EventBus.post(4097, current, total);
    }

    @Override
    public void onOpenPackage(Context context, String pkg) {
        // Only shows the loading dialog; the package is opened later by openGame when event 4104
        // arrives.
        loadingDialog.show(TestGameListActivity.this);
    }

    @EventBusMessage(4104)
    void openGame(String packageName) {
        loadingDialog.dismiss();
        // Logged-out users skip the server call and the app is opened directly.
        boolean result = UserSession.getInstance(this).isLoggedIn();
        if (result) {
            LoadingDialog dialog = new LoadingDialog();
            dialog.show(getActivity());

            String userId = UserSession.getInstance(getActivity()).getUserId();
            String sessionId = UserSession.getInstance(getActivity()).getSessionId();
            //根据包名找到对应的游戏id
            String gameId = "";
            // Takes the first loaded row whose init package equals the name, so games on pages not
            // yet loaded cannot match.
            for (DownData downData : (List<DownData>) dataList) {
                if (downData.getInit_package().equals(packageName)) {
                    gameId = downData.getAppid();
                    break;
                }
            }
            // With no matching row, the second dialog is closed and nothing is opened.
            if (!TextUtils.isEmpty(gameId)) {
                ApiService api = (ApiService) RetrofitClient.create(ApiConfig.class).getApi();
                // Both the result and the error handler close this second dialog.
                api.joinTestGame(userId, gameId)
                        .compose(TestGameListActivity.this.getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(() -> {
                        })
                        .subscribe(result1 -> onOpenGameResult(dialog, packageName, result1), e -> onOpenGameFailure(dialog, e));

            } else {
                dialog.dismiss();
            }

        } else {
            AppInstallHelper.openApp(getActivity(), packageName);
        }
    }

    private void onOpenGameResult(LoadingDialog dialog, String packageName, JSONBase jsonBase) {
        dialog.dismiss();
        // The game opens only when the join call returns result 0; any other result shows the
        // retry toast.
        if (jsonBase != null && jsonBase.getResult() == 0) {
            //申请试玩游戏时，成功打开游戏
            ToastBuilder.make(getActivity(), "试玩任务参与成功").show();
            AppInstallHelper.openApp(getActivity(), packageName);
        } else {
            ToastBuilder.make(getActivity(), "打开试玩游戏失败,请重试!").show();
        }
    }

    private void onOpenGameFailure(LoadingDialog dialog, Throwable e) {
        dialog.dismiss();
        ToastBuilder.make(getActivity(), "打开试玩游戏失败,请重试!").show();
    }

}
