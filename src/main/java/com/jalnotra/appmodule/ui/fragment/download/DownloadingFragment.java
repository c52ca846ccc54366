/*
 * Shows the packages the download registry reports as still downloading, minus any that are
 * already installed on the device, and reacts to delete and open-game event bus messages. Each
 * resume binds the event bus, registers one reused DownloadObserver with DownloadRegistry and
 * reloads the list. Each pause undoes the binding and the registration. Rows hold only a package
 * key, and the list size is pushed to DownloadListActivity as the downloading count. Opening a
 * game while logged in also reports it to the server with signed parameters, and the reply may
 * show a reward toast.
 */
package com.jalnotra.appmodule.ui.fragment.download;

import androidx.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.generated.eventbus.ReceiverBinder;
import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppFragment;
import com.jalnotra.appmodule.databinding.GameDownloadItemBinding;
import com.jalnotra.appmodule.databinding.DownloadListFragmentBinding;
import com.jalnotra.appmodule.download.DownloadRegistry;
import com.jalnotra.appmodule.http.bean.sign.JSONOpenGame;
import com.jalnotra.appmodule.holder.GameDownloadViewHolder;
import com.jalnotra.appmodule.model.GameDownloadItemModel;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.util.AppInstallHelper;
import com.jalnotra.appmodule.util.ParamSigner;
import com.jalnotra.appmodule.ui.activity.DownloadListActivity;
import com.jalnotra.appmodule.contants.AppConstants;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.trello.rxlifecycle.android.FragmentEvent;
import org.welvalor.download.DownloadObserver;
import org.welvalor.http.RetrofitClient;
import org.welvalor.eventbus.Subscription;
import org.welvalor.support.adapter.RecyclerAdapter;
import org.welvalor.support.widget.ToastBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.welvalor.support.annotation.EventBusMessage;
import org.welvalor.support.annotation.EventBusReceiver;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@EventBusReceiver
public class DownloadingFragment extends AppFragment<DownloadListFragmentBinding> {
    /**
     * Created on the first resume and kept across pauses; every row holder attaches to it, and it
     * is registered with DownloadRegistry only between onResume and onPause.
     */
    private DownloadObserver downloader;
    /**
     * Package keys shown as rows, one per position; the list object is replaced on every reload,
     * and delete events remove entries from it in place.
     */
    private List<String> pendingPackages = new ArrayList<>();
    /**
     * Non-null only while bound to the event bus; onPause clears it so the next onResume binds
     * again.
     */
    private Subscription eventBusRegistration = null;
    private RecyclerView.Adapter adapter = new RecyclerAdapter() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            GameDownloadItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.adapter_game_download, parent, false);
            return new GameDownloadViewHolder(binding);
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GameDownloadViewHolder downloadHolder = ((GameDownloadViewHolder) holder);

            // A recycled holder keeps its binding's model, so a model is created only the first
            // time a binding is used.
            if (downloadHolder.getBinding().getItem() == null) {
                downloadHolder.getBinding().setItem(new GameDownloadItemModel());
            }

            // The holder is detached before its package key changes and attached again after, so
            // the observer link is made with the row's new package in place.
            downloadHolder.detachMonitor(downloader);
            bindDownloadItem(((GameDownloadViewHolder) holder), downloadHolder.getBinding().getItem(), position);
            downloadHolder.attachMonitor(downloader);
        }

        @Override public int getItemCount() {
            return pendingPackages.size();
        }
    };

    @Override protected int getLayoutId() {
        return R.layout.fragment_download_list;
    }

    @Override
    protected void onFragmentVisible(boolean firstVisible) {
        super.onFragmentVisible(firstVisible);
        if (firstVisible) {
            // Only the layout manager is set here, on first visibility; the adapter is attached
            // later by loadDownloadList.
            ui.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (downloader == null) {
            downloader = new DownloadObserver();
        }
        if (eventBusRegistration == null) {
            eventBusRegistration = ReceiverBinder.bind(this);
        }
        // Registration repeats on each resume because onPause unregisters this same observer.
        DownloadRegistry.register(downloader);
        // The list is rebuilt on every resume, so downloads that started or finished while the
        // fragment was paused show up.
        loadDownloadList();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (eventBusRegistration != null) {
            eventBusRegistration.unsubscribe();
            eventBusRegistration = null;
        }
        if (downloader != null) {
            DownloadRegistry.unregister(downloader);
        }
    }

    private void loadDownloadList() {
        System.currentTimeMillis();
        pendingPackages = DownloadRegistry.getDownloadingPackages(true);
        if (pendingPackages.size() > 0) {
            // Installed apps are scanned only when something is pending; for example, pending [a,
            // b] plus an installed app whose download key is b leaves [a] and pushes a count of 1.
            AppInstallHelper.scanInstalledApps(getContext(), 50, new AppInstallHelper.PackageScanCallback() {
                @Override public void onScanned(List<AppInstallHelper.InstalledApp> onDeviceTypedApps, Map<String, AppInstallHelper.InstalledApp> installedLookup) {
                    // Packages that are already installed are no longer shown as downloading
                    for (AppInstallHelper.InstalledApp app : onDeviceTypedApps) {
                        // Installed apps are matched through their download key rather than the
                        // raw package name, and an app with an empty key is skipped.
                        String initPackage = DownloadRegistry.getDownloadKey(app.packageName);
                        if (!TextUtils.isEmpty(initPackage)) {
                            if (pendingPackages.contains(initPackage)) {
                                pendingPackages.remove(initPackage);
                            }
                        }
                    }
                    // The same adapter instance lives across resumes, so it is attached on the
                    // first load and only refreshed afterwards.
                    if (ui.recyclerView.getAdapter() == null) {
                        ui.recyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    ((DownloadListActivity) getActivity()).notifyCountChanged(pendingPackages.size(), false);
                }
            });
        } else {
            // With nothing pending the list is shown empty, and this branch pushes no count to the
            // activity.
            if (ui.recyclerView.getAdapter() == null) {
                ui.recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void bindDownloadItem(GameDownloadViewHolder holder, GameDownloadItemModel data, int position) {
        // Each row is bound by its package key alone.
        holder.setPackageName(pendingPackages.get(position));
    }

    @EventBusMessage(4099)
    void onDownloadingDelete(String initPackage) {
        // A key that is not in the list gives -1 and removes nothing, yet the current count is
        // still pushed to the activity.
        int position = pendingPackages.indexOf(initPackage);
        if (position >= 0) {
            pendingPackages.remove(position);
            adapter.notifyItemRemoved(position);
        }
        ((DownloadListActivity) getActivity()).notifyCountChanged(pendingPackages.size(), false);
    }

    @EventBusMessage(4104)
    void openGame(String packageName) {
        // The game is launched either way; only for a logged-in user is the open also reported,
        // with the user and session ids signed by ParamSigner.
        if (!UserSession.getInstance(getActivity()).isLoggedIn()) {
            AppInstallHelper.launchApp(getActivity(), packageName);
        } else {
            AppInstallHelper.launchApp(getActivity(), packageName);
            String userId = UserSession.getInstance(getActivity()).getUserId();
            String sessionId = UserSession.getInstance(getActivity()).getSessionId();
            Map<String, String> params = new HashMap<>();
            params.put("userid", userId);
            params.put("sessionid", sessionId);
            Map<String, String> signed = ParamSigner.sign(params);
            ((ApiService) RetrofitClient.get(ApiConfig.class).getService())
                .reportGameOpened(signed)
                .compose(getRxFragment().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(DownloadingFragment::doNothing)
                .subscribe(this::showGameReward, DownloadingFragment::ignoreError);
        }
    }

    final void showGameReward(JSONOpenGame result) {
        if (result != null) {
            // A reward needs result 0 and an amount of at least 0.1: result 0 with 0.05 falls to
            // the last branch and shows the reply's error text, while result 0 with 2.0 sets the
            // global rewardReceived flag and toasts the amount.
            if (result.getResult() == 0 && result.getData() >= 0.1F) {
                AppConstants.rewardReceived = true;
                ToastBuilder.make(getActivity(), "恭喜你获得" + result.getData() + "平台币奖励").show();
            } else if (result.getResult() == 1037) {
                // This result code only clears the logged-in flag and shows no message.
                UserSession.getInstance(getActivity()).setLoggedIn(false);
            } else {
                ToastBuilder.make(getActivity(), result.getError()).show();
            }
        }
    }

    /**
     * No-op completion handler for the report request.
     */
    static void doNothing() {}

    /**
     * Errors from the report request are swallowed, so a failed report shows nothing to the user.
     */
    static void ignoreError(Throwable error) {}
}
