/*
 * Feeds a RecyclerView from state that lives on GameSortActivity: the row count comes from its
 * sortItems, rows are inflated as its inner SortViewHolder, and binding is handed to its bindItem.
 * loadPage fetches the "game" list, and both outcomes reach the activity's handleSortResult, which
 * decides what ends up in sortItems. The callback keeps no data of its own besides the activity
 * reference, so every answer it gives reflects the activity at the moment of the call.
 */
package com.jalnotra.appmodule.ui.activity;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.databinding.GameSortItemBinding;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.sort.JSONSort;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.welvalor.http.RetrofitClient;
import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.widget.SuperRecyclerView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Category list controller: one request, refresh on, and load-more and auto-load off.
 */
class GameSortCallback extends ListLoadCallback {
    /**
     * Every value this callback reports is read from this activity's fields on each call; nothing
     * is cached here.
     */
    final GameSortActivity sortActivity;

    GameSortCallback(GameSortActivity activity) {
        super();
        sortActivity = activity;
    }

    @Override
    public Context getContext() {
        return sortActivity.getActivity();
    }

    @Override
    public SuperRecyclerView getRecyclerView() {
        return sortActivity.ui.recyclerView;
    }

    @Override
    public int getPageSize() {
        // The page size is declared, but load-more is off, so only the first request is made.
        return 20;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public boolean isAutoLoadEnabled() {
        return false;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public int getItemCount() {
        return sortActivity.sortItems.size();
    }

    @Override
    public int getItemViewType(int itemPosition) {
        // Every row has type 0, which is why onCreateViewHolder never looks at viewType.
        return 0;
    }

    /**
     * pageIndex is not used: each call requests the same "game" list. The request runs on an IO
     * thread and its result arrives on the main thread. bindUntilEvent(DESTROY) ends the
     * subscription when the activity is destroyed, so neither handler runs after that.
     */
    @Override
    public void loadPage(int pageIndex) {
        ((ApiService) RetrofitClient.create(ApiConfig.class).getService())
                .getSortList("game")
                .compose(sortActivity.getRxActivity().<JSONSort> bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> {
                })
                .subscribe(this::onSortLoaded, this::onSortError);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(sortActivity.getActivity()), R.layout.adapter_game_sort_item, parent, false);
        // SortViewHolder is an inner class, so it has to be created with the activity as its outer
        // instance.
        return sortActivity.new SortViewHolder((GameSortItemBinding) viewDataBinding);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof GameSortActivity.SortViewHolder) {
            // The model is made once per holder and reused on later binds, where bindItem
            // overwrites every field.
            if (((GameSortActivity.SortViewHolder) holder).getBinding().getSortItem() == null) {
                ((GameSortActivity.SortViewHolder) holder).getBinding().setSortItem(sortActivity.new SortItemModel());
            }
            // The raw adapter position is passed on with no offset, since this list has no header
            // row.
            sortActivity.bindItem(((GameSortActivity.SortViewHolder) holder).getBinding().getSortItem(), position);
        }
    }

    /**
     * Success and failure share one activity method, with null marking the absent side: the error
     * is null here, and the result is null in onSortError.
     */
    private void onSortLoaded(JSONSort s) {
        sortActivity.handleSortResult(s, null);
    }

    private void onSortError(Throwable e) {
        sortActivity.handleSortResult(null, e);
    }
}
