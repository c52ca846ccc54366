/*
 * Shows the games found for a search keyword taken from the launching intent, and keeps their
 * download state and download count current while the screen is in front. Loading goes through
 * listController: initView starts it, and handleGamesResult hands it the fetched list along with
 * the adapter and downDataList, which bindItem then reads by position. onResume and onPause pair
 * up registration of the download observer, the event bus receivers and the count listener.
 * Opening a game launches it and, for a logged-in user, also reports the launch to the server and
 * shows the reward or error that comes back.
 */
package com.jalnotra.appmodule.ui.activity;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.adapter.GameListAdapter;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.contants.AppConstants;
import com.jalnotra.appmodule.databinding.ActGameSearchBinding;
import com.jalnotra.appmodule.holder.GameItemViewHolder;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.recommend.DownData;
import com.jalnotra.appmodule.http.bean.recommend.JSONGamesList;
import com.jalnotra.appmodule.http.bean.sign.JSONOpenGame;
import com.jalnotra.appmodule.download.CountChangeListener;
import com.jalnotra.appmodule.download.CountListenerHub;
import com.jalnotra.appmodule.download.DownloadRegistry;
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
import org.welvalor.support.annotation.EventBusMessage;
import org.welvalor.support.annotation.EventBusReceiver;
import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.widget.ToastBuilder;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The receiver methods below are marked by event id; they are bound through ReceiverBinder.bind in
 * onResume and unbound in onPause.
 */
@EventBusReceiver
public class GameSearchActivity extends AppMaterialActivity<ActGameSearchBinding> implements CountChangeListener {

    /**
     * Backing list for the rows; bindItem indexes it by adapter position, and handleGamesResult
     * passes it to the load callback together with the new data.
     */
    List<DownData> downDataList = new ArrayList<>();
    private GameListAdapter adapter = null;
    /**
     * Created on the first resume and reused afterwards, so each resume registers the same
     * observer that onPause unregisters.
     */
    DownloadObserver downloadHelper = null;
    private Subscription eventSubscriber = null;
    private SearchTitleModel titleModel;
    /**
     * getStringExtra replaces the empty default with null when the intent has no such extra, and
     * the title is then set to null as well.
     */
    String keyword = "";

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimaryDark);
        setDataBindingView(R.layout.act_game_search);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (downloadHelper == null) {
            downloadHelper = new DownloadObserver();
        }
        // Registered again on every resume because onPause always unregisters it.
        DownloadRegistry.register(downloadHelper);
        downloadHelper.update();
        if (eventSubscriber == null) {
            // The null check keeps a single subscription, and onPause clears the field so the next
            // resume binds again.
            eventSubscriber = com.generated.eventbus.ReceiverBinder.bind(this);
        }
        // Paired with removeListener in onPause, so this activity is in the hub only between
        // resume and pause.
        CountListenerHub.addListener((CountChangeListener) this);
    }

    @Override
    public void onPause() {
        super.onPause();
        DownloadRegistry.unregister(downloadHelper);
        if (eventSubscriber != null) {
            eventSubscriber.unregister();
            eventSubscriber = null;
        }
        CountListenerHub.removeListener(this);
    }

    private void initView() {
        keyword = getIntent().getStringExtra("InetntTitleName");
        titleModel = new SearchTitleModel();
        titleModel.setTitle(keyword);
        ui.setTitleModel(titleModel);
        ui.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter reads listController when it asks for the callback, and the field is already
        // set because field initializers run during construction, before onCreateActvity.
        adapter = new GameListAdapter() {
            @Override
            protected ListLoadCallback getLoadCallback() {
                return listController;
            }
        };
        listController.startLoad();
    }

    /**
     * Created with this activity, so the adapter's getLoadCallback and handleGamesResult both work
     * through this one instance.
     */
    private ListLoadCallback listController = new GameSearchCallback(this);

    /**
     * Copies one DownData into the row's view model and the holder's download fields; position
     * must be a valid index into downDataList. isFirstRelease drives both the flag and its
     * visibility, and selection is reset to false on every bind.
     */
    final void bindItem(GameItemViewHolder holder, GameItemViewModel viewModel, int position) {
        DownData data = downDataList.get(position);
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
        viewModel.setDownloadUrl(data.getDownurl());
        viewModel.setPackageName(data.getInit_package());
        viewModel.setVersion(data.getVersion());
        viewModel.setSelected(false);

        holder.setPackageName(data.getInit_package());
        holder.setDownloadUrl(data.getDownurl());
        holder.setVersion(data.getVersion());
        holder.setGameName(data.getGame());
        holder.setAppId(data.getAppid());

    }

    /**
     * Receives event 4097, which onCountChanged posts with the old and new counts, and passes both
     * to the counter view.
     */
    @EventBusMessage(4097)
    void onNeedUpdateDownloadCount(int old, int nu) {
        ui.downloadCountView.updateCount(old, nu);
    }

    /**
     * Success needs the response, its data and its downdata list all non-null; for example, a
     * response whose data has no downdata list reports a failed load with a null adapter and null
     * lists.
     */
    void handleGamesResult(JSONGamesList s, Throwable e) {
        if (s != null && s.getData() != null && s.getData().getDowndata() != null) {
            listController.setLoadResult(adapter, downDataList, s.getData().getDowndata(), true);
        } else {
            listController.setLoadResult(null, null, null, false);
        }
    }

    @Override
    public void onCountChanged(int oldCount, int newCount) {
        // Hub notifications reach the view only through the event bus, where the 4097 receiver
        // above updates the counter.
        EventBus.post(4097, oldCount, newCount);
    }

    /**
     * Both branches launch the app first; only a logged-in user also triggers the openGame
     * request, signed over the userid and sessionid pair.
     */
    @EventBusMessage(4104)
    void openGame(final String packageName) {
        if (!UserSession.getInstance(this).isLogin()) {
            AppInstallHelper.launchApp(getActivity(), packageName);
        } else {
            AppInstallHelper.launchApp(getActivity(), packageName);
            String userIdKey = "userid";
            String sessionIdKey = "sessionid";
            String userId = UserSession.getInstance(getActivity()).getUserId();
            String sessionId = UserSession.getInstance(getActivity()).getSessionId();
            Map<String, String> params = new HashMap<>();
            params.put(userIdKey, userId);
            params.put(sessionIdKey, sessionId);
            // The signed map is what the request sends. The call runs on the io scheduler,
            // delivers on the main thread and is bound until the activity's DESTROY event; success
            // goes to handleOpenGameResult and errors go to launchGame.
            Map<String, String> signedParams = ParamSigner.sign(params);

            ((ApiService) RetrofitClient.create(ApiConfig.class).getService())
                    .openGame(signedParams)
                    .compose(getRxActivity().<JSONOpenGame>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> {
                    })
                    .subscribe(r -> handleOpenGameResult(r), e -> launchGame(packageName, e));
        }
    }

    /**
     * A null response is ignored. Result 0 with a data amount of at least 0.1 sets the shared
     * reward flag and toasts the amount, so result 0 with 0.05 falls through to the error toast.
     * Result 1037 marks the session logged out without a toast, and any other result shows the
     * server's error text.
     */
    final void handleOpenGameResult(JSONOpenGame response) {
        if (response != null) {
            if (response.getResult() == 0 && response.getData() >= 0.1f) {
                AppConstants.platformCoinRewarded = true;
                ToastBuilder.make(getActivity(), "\u606d\u559c\u4f60\u83b7\u5f97" + response.getData() + "\u5e73\u53f0\u5e01\u5956\u52b1")
                        .show();
            } else if (response.getResult() == 1037) {
                UserSession.getInstance(GameSearchActivity.this).setLogin(false);
            } else {
                ToastBuilder.make(getActivity(), response.getError())
                        .show();
            }

        }
    }

    /**
     * Error handler for the openGame request, given the package name captured by openGame.
     */
    private void launchGame(String packageName, Throwable e) {
        AppInstallHelper.launchApp(getActivity(), packageName);
    }

    /**
     * Observable holder for the title the layout shows; the setter notifies bound views, so a
     * title set after binding also appears.
     */
    public class SearchTitleModel extends BaseObservable {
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
