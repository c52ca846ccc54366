/*
 * Lists installed games for which the server offers a newer version, drawing first on the update
 * map cached in CountListenerHub and then on a fresh check. The first time the view is created the
 * adapter is attached and loading starts. Cached updates are shown, installed apps are scanned,
 * and their list is sent to checkGameUpdates. The reply is filtered by comparing version numbers
 * with the installed ones, and the result replaces both the shown list and the cache. A
 * DownloadObserver is registered with DownloadRegistry between onResume and onPause, and every
 * item-count query reports the list size to DownloadListActivity as the update count.
 */
package com.jalnotra.appmodule.ui.fragment.download;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppFragment;
import com.jalnotra.appmodule.databinding.GameListItemBinding;
import com.jalnotra.appmodule.databinding.GameUpdateListFragmentBinding;
import com.jalnotra.appmodule.http.bean.recommend.DownData;
import com.jalnotra.appmodule.http.bean.recommend.JSONGamesList;
import com.jalnotra.appmodule.holder.GameItemViewHolder;
import com.jalnotra.appmodule.download.CountListenerHub;
import com.jalnotra.appmodule.download.DownloadRegistry;
import com.jalnotra.appmodule.model.GameItemViewModel;
import com.jalnotra.appmodule.util.AppInstallHelper;
import com.jalnotra.appmodule.ui.activity.DownloadListActivity;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.trello.rxlifecycle.android.FragmentEvent;
import org.welvalor.download.DownloadObserver;
import org.welvalor.http.RetrofitClient;
import org.welvalor.support.adapter.RecyclerAdapter;
import org.welvalor.support.holder.BindingViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GameUpdateFragment extends AppFragment<GameUpdateListFragmentBinding> {
    /**
     * Created on the first resume and reused afterwards; each bound row attaches to it, and it is
     * registered with DownloadRegistry only while the fragment is resumed.
     */
    private DownloadObserver downloader;
    /**
     * Update entries in display order, filled from the cache first and cleared and refilled when a
     * non-empty server reply arrives.
     */
    private List<DownData> updateList = new ArrayList<>();
    /**
     * Installed apps as keyed by the scan callback, looked up by each reply item's init package;
     * scans add entries here and nothing removes them.
     */
    private Map<String, AppInstallHelper.InstalledApp> localPackages = new HashMap<>();
    private RecyclerView.Adapter adapter = new RecyclerAdapter() {
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            GameListItemBinding gameListBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.adapter_game_list_item, parent, false);
            return new GameItemViewHolder(gameListBinding);
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof GameItemViewHolder) {
                // The cast relies on every GameItemViewHolder being a BindingViewHolder over a
                // GameListItemBinding, which is the only holder type onCreateViewHolder creates.
                GameListItemBinding model = (GameListItemBinding) ((BindingViewHolder) holder).getBinding();
                if (model.getItem() == null) {
                    model.setItem(new GameItemViewModel());
                }
                ((GameItemViewHolder) holder).detachMonitor(downloader);
                bindUpdateItem(((GameItemViewHolder) holder), model.getItem(), position);
                ((GameItemViewHolder) holder).attachMonitor(downloader);
            }
        }

        // Every count query pushes the size to the activity as the update count, so the badge
        // tracks whatever the adapter last asked for, down to none.
        @Override public int getItemCount() {
            ((DownloadListActivity) getActivity()).notifyCountChanged(updateList.size(), true);
            return updateList.size();
        }
    };

    @Override protected int getLayoutId() {
        return R.layout.fragment_download_update_list;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup and loading run only while the RecyclerView has no adapter, so they happen once
        // for a given RecyclerView.
        if (ui.gameList.getRecyclerView().getAdapter() == null) {
            ui.gameList.setLayoutManager(new LinearLayoutManager(getContext()));
            ui.gameList.setAdapter(adapter);
            loadUpdateList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (downloader == null) {
            downloader = new DownloadObserver();
        }

        DownloadRegistry.register(downloader);
        downloader.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (downloader != null) {
            DownloadRegistry.unregister(downloader);
        }
    }

    private void loadUpdateList() {
        // Cached updates are appended without clearing the list, so they show at once while the
        // server check is pending; a later non-empty reply clears and refills the list.
        Map<String, DownData> latestUpdates = CountListenerHub.getUpdates();
        if (latestUpdates != null && latestUpdates.size() > 0) {
            for (String packageName : latestUpdates.keySet()) {
                updateList.add(latestUpdates.get(packageName));
            }
            adapter.notifyDataSetChanged();
        }
        // Installed apps are scanned on every load, even when cached updates were found.
        AppInstallHelper.scanInstalledApps(getContext(), 50, new AppInstallHelper.PackageScanCallback() {
            @Override public void onScanned(List<AppInstallHelper.InstalledApp> onDeviceTypedApps, Map<String, AppInstallHelper.InstalledApp> installedLookup) {
                if (onDeviceTypedApps.size() > 0) {
                    // The lookup map is kept so the reply handler can match each server item to
                    // the installed version of the same package.
                    localPackages.putAll(installedLookup);
                    // The request carries the list's toString form, so its format follows
                    // InstalledApp.toString.
                    String fresh = onDeviceTypedApps.toString();
                    requestUpdateCheck(fresh);
                } else {
                    // With no installed apps no request is made, and the list keeps whatever the
                    // cache provided.
                    if (ui.gameList.getAdapter() == null) {
                        ui.gameList.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void requestUpdateCheck(String memberIds) {
        ((ApiService) RetrofitClient.get(ApiConfig.class).getService())
        .checkGameUpdates(memberIds)
        .compose(getRxFragment().bindUntilEvent(FragmentEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnCompleted(GameUpdateFragment::doNothing)
        .subscribe(this::handleGamesList, this::handleUpdateError);
    }

    static void doNothing() {}

    private void handleGamesList(JSONGamesList result) {
        handleGamesResult(result, null);
    }

    /**
     * Both subscriber paths end in handleGamesResult; an error arrives with a null result and
     * therefore changes nothing.
     */
    private void handleUpdateError(Throwable error) {
        handleGamesResult(null, error);
    }

    private void handleGamesResult(JSONGamesList result, Throwable error) {
        // A null, failed or empty reply leaves the shown list and the cache untouched; only a
        // reply with at least one item replaces them.
        if (result != null && result.getData() != null && result.getData().getDowndata() != null && result.getData().getDowndata().size() > 0) {
            updateList.clear();
            Map<String, DownData> diff = new HashMap<>();
            for (DownData item : result.getData().getDowndata()) {
                String version = item.getVersion();
                AppInstallHelper.InstalledApp installedItem = localPackages.get(item.getInit_package());
                // Only installed games whose server version is newer are listed
                if (installedItem != null && Integer.parseInt(version) > Integer.parseInt(installedItem.versionCode)) {
                    updateList.add(item);
                    // The cache is keyed by download key, while localPackages is looked up by the
                    // raw init package.
                    diff.put(DownloadRegistry.getDownloadKey(item.getInit_package()), item);
                }
            }

            // The cache is overwritten with what this reply lists, so updates that were installed
            // since are gone from it.
            CountListenerHub.saveUpdates(diff);

            // The adapter is normally attached already by onViewCreated, so this mostly refreshes
            // the rows, and the refresh reports the new count through getItemCount.
            if (ui.gameList.getAdapter() == null) {
                ui.gameList.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private String getInitPackageAt(int position) {
        return DownloadRegistry.getDownloadKey(updateList.get(position).getInit_package());
    }

    private void bindUpdateItem(GameItemViewHolder holder, GameItemViewModel data, int position) {
        // The model is reused when a holder is recycled, so every field is set on each bind,
        // including the hidden rank, gift and label and the unchecked state.
        DownData item = updateList.get(position);
        data.setData(item);
        data.setPosition(position);
        data.setIconUrl(item.getPic());
        data.setName(item.getGame());
        data.setDownloadInfo(item.getDownloadInfoForGameList());
        data.setIntro(item.getInstru());
        data.setFirstRelease(item.isFirstRelease());
        data.setFirstReleaseVisible(item.isFirstRelease());
        data.setLabel("");

        data.setAppId(item.getAppid());
        data.setRankVisible(false);
        data.setGiftVisible(false);

        data.setDownloadUrl(item.getDownurl());
        data.setPackageName(item.getInit_package());
        data.setVersion(item.getVersion());

        data.setLabelVisible(false);
        data.setChecked(false);

        // The holder gets its package name here, before onBindViewHolder calls attachMonitor.
        holder.setPackageName(item.getInit_package());
        holder.setDownloadUrl(item.getDownurl());
        holder.setVersion(item.getVersion());
        holder.setGameName(item.getGame());
        holder.setAppId(item.getAppid());
    }
}
