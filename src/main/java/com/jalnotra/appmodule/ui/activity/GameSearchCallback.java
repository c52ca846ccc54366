/*
 * Feeds the search list. It pages games matching the activity's keyword from the server, 20 at a
 * time, and binds each row to a GameItemViewModel. It reads the activity's ui, downDataList,
 * keyword and downloadHelper directly and returns every result or error to handleGamesResult. Rows
 * are bound on the main thread, and the request is dropped when the activity is destroyed.
 */
package com.jalnotra.appmodule.ui.activity;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.databinding.GameListItemBinding;
import com.jalnotra.appmodule.holder.GameItemViewHolder;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.recommend.JSONGamesList;
import com.jalnotra.appmodule.model.GameItemViewModel;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.welvalor.http.RetrofitClient;
import org.welvalor.support.holder.BindingViewHolder;
import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.widget.SuperRecyclerView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Paging and item binding for the search list; it reads the state of the activity that owns it.
 */
class GameSearchCallback extends ListLoadCallback {
    /**
     * The owning activity; every list, key and helper this class uses is read from it on each
     * call.
     */
    final GameSearchActivity searchActivity;

    GameSearchCallback(GameSearchActivity activity) {
        super();
        searchActivity = activity;
    }

    @Override
    public Context getContext() {
        return searchActivity.getActivity();
    }

    @Override
    public SuperRecyclerView getRecyclerView() {
        return searchActivity.ui.recyclerView;
    }

    @Override
    public int getPageSize() {
        // Twenty items per page, with load-more and auto-load on, so scrolling to the end asks for
        // the next page.
        return 20;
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
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public int getItemCount() {
        // The count comes from the activity's list, so it changes only when the activity's
        // handling of a result changes that list.
        return searchActivity.downDataList.size();
    }

    @Override
    public int getItemViewType(int itemPosition) {
        // All rows share one layout, so the type is always 0.
        return 0;
    }

    @Override
    public void loadPage(int pageIndex) {
        ((ApiService) RetrofitClient.create(ApiConfig.class).getService())
                .searchGames(searchActivity.keyword, pageIndex + "", "xiaoxin")
                .compose(searchActivity.getRxActivity().<JSONGamesList> bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> {
                })
                .subscribe(this::onGamesLoaded, this::onGamesError);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates adapter_game_list_item through data binding without attaching it to the parent;
        // the RecyclerView attaches it.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(searchActivity.getActivity()), R.layout.adapter_game_list_item, parent, false);
        return new GameItemViewHolder((GameListItemBinding) viewDataBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameItemViewHolder) {
            GameListItemBinding binding = (GameListItemBinding) ((BindingViewHolder) holder).getBinding();
            // A view model is made only the first time a holder is bound; later binds reuse it.
            if (binding.getGameItem() == null) {
                binding.setGameItem(new GameItemViewModel());
            }
            ((GameItemViewHolder) holder).unbindDownloader(searchActivity.downloadHelper);
            searchActivity.bindItem(((GameItemViewHolder) holder), binding.getGameItem(), position);
            ((GameItemViewHolder) holder).bindDownloader(searchActivity.downloadHelper);
        }
    }

    private void onGamesLoaded(JSONGamesList s) {
        // Passes the answer with a null error, so handleGamesResult can tell success from failure
        // by which argument is null.
        searchActivity.handleGamesResult(s, null);
    }

    private void onGamesError(Throwable e) {
        // Passes the error with a null result, the mirror of onGamesLoaded.
        searchActivity.handleGamesResult(null, e);

    }
}
