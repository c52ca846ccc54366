/*
 * Builds a single-request ranking list whose rows are either one header holding the leading games
 * or one game row each; the anonymous ListLoadCallback in adapter supplies counts, view types,
 * holders and the network load. Loaded games are handed, together with gameList and
 * recyclerHelper, to the callback's onDataLoaded, and binding then reads gameList by index. A
 * DownloadObserver is registered with DownloadRegistry between resume and pause. Each holder is
 * detached from that observer before rebinding and attached again after, so download progress
 * follows the game the holder currently shows.
 */
package com.jalnotra.appmodule.ui.fragment.rank;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.adapter.GameListAdapter;
import com.jalnotra.appmodule.app.AppFragment;
import com.jalnotra.appmodule.databinding.GameListItemBinding;
import com.jalnotra.appmodule.databinding.RankBannerItemBinding;
import com.jalnotra.appmodule.databinding.RankListBinding;
import com.jalnotra.appmodule.download.DownloadRegistry;
import com.jalnotra.appmodule.holder.GameItemViewHolder;
import com.jalnotra.appmodule.holder.RankBannerViewHolder;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.recommend.DownData;
import com.jalnotra.appmodule.http.bean.recommend.JSONGamesList;
import com.jalnotra.appmodule.model.GameItemViewModel;

import org.welvalor.download.DownloadObserver;
import org.welvalor.http.RetrofitClient;
import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.holder.BindingViewHolder;
import org.welvalor.support.widget.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Ranking list of new games ("zuixin"): the first three games appear in one header row, and the
 * remaining games follow as single rows.
 */
public class NewFragment extends AppFragment<RankListBinding> {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_list;
    }

    /**
     * Backs both row types: the header receives the whole list, and ordinary rows read from index
     * 3 on. Nothing else in this class writes to it; it is only passed to onDataLoaded.
     */
    List<DownData> gameList = new ArrayList<>();
    /**
     * Stays null until the fragment first becomes visible, and is replaced on every later visible
     * transition; handleGamesResult passes whichever instance is current.
     */
    private GameListAdapter recyclerHelper = null;
    /**
     * Registered with DownloadRegistry only between onResume and onPause; holders are attached to
     * it when bound.
     */
    DownloadObserver upDownloader = null;

    /**
     * This runs on every visible transition, not only the first, so the layout manager and the
     * GameListAdapter are replaced and adapter.start() is called again each time the fragment is
     * shown.
     */
    @Override
    protected void onFragmentVisible(boolean isViisible) {
        super.onFragmentVisible(isViisible);
        if (isViisible) {
            // Created here as well as in onResume so binding never gets a null observer, whichever
            // callback runs first.
            if (upDownloader == null) {
                upDownloader = new DownloadObserver();
            }
            ui.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerHelper = new GameListAdapter() {
                @Override
                protected ListLoadCallback getCallback() {
                    return adapter;
                }
            };
            adapter.start();
        }
    }

    /**
     * The same observer instance is kept across pause and resume, so holders already attached to
     * it stay attached.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (upDownloader == null) {
            upDownloader = new DownloadObserver();
        }
        DownloadRegistry.register(upDownloader);
        // Refreshes after registering so download state that changed while paused reaches the
        // rows.
        upDownloader.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // upDownloader is not cleared here, so onResume registers this same instance again.
        DownloadRegistry.unregister(upDownloader);
    }
    /**
     * The one callback instance for this list, created along with the fragment.
     * recyclerHelper.getCallback returns it and handleGamesResult reports into it. Its methods
     * read ui and gameList only when asked, so the binding must exist by the time the list calls
     * them.
     */
    private ListLoadCallback adapter = new ListLoadCallback() {
        @Override
        public Context provideContext() {
            // getActivity() gives null while the fragment is detached, so this context is only
            // meaningful while attached.
            return getActivity();
        }

        @Override
        public SuperRecyclerView provideRecyclerView() {
            return ui.recyclerView;
        }


        // Type 0 is the top-three header, and type 1 is an ordinary game row.
        final private int headerViewType = 0, itemViewType = 1;

        // A page size is declared, but with load more off only one request is made, and the
        // ranking holds whatever that single response returns.
        @Override
        public int pageSize() {
            return 20;
        }

        @Override
        public boolean canRefresh() {
            // Refresh and load more are both off, so the whole ranking comes from one request.
            return false;
        }

        @Override
        public boolean canLoadMore() {
            return false;
        }

        @Override
        public boolean showEmptyView() {
            return true;
        }

        // viewBinding is declared in the first case and only assigned in the second, because all
        // cases of a switch share one scope and the second case cannot declare it again.
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case headerViewType:
                    ViewDataBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.adapter_rank_first_third_item, parent, false);
                    viewHolder = new RankBannerViewHolder((RankBannerItemBinding) viewBinding);
                    break;
                case itemViewType:
                    viewBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.adapter_game_list_item, parent, false);
                    viewHolder = new GameItemViewHolder((GameListItemBinding) viewBinding);
                    break;
            }
            return viewHolder;
        }

        @Override
        public int getItemViewType(int pos) {
            // Only position 0 is the header, whatever the list size; every later position is a
            // game row.
            return pos == 0 ? headerViewType : itemViewType;
        }

        @Override
        public int getItemCount() {
            // Three games share row 0, so the row count is size minus 3 plus 1. Example: 10 games
            // gives 8 rows. Three games or fewer shows no rows.
            return gameList.size() > 3 ? gameList.size() - 2 : 0;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
            // Game rows and the header follow the same detach, bind and attach order; the header
            // branch hands the whole gameList to setGames instead of one entry.
            if (viewHolder instanceof GameItemViewHolder) {
                // The observer is detached before binding new data and attached again after, so
                // download updates for the old game do not reach the rebound holder.
                GameListItemBinding itemBinding = (GameListItemBinding) ((BindingViewHolder) viewHolder).getBinding();
                // The model is created once per holder and reused; on later binds, bindGameItem
                // writes its fields over the previous game's values.
                if (itemBinding.getModel() == null) {
                    itemBinding.setModel(new GameItemViewModel());
                }
                // 当Binding中用到VM中的属性时，一定要新建VM并和Binding绑定
                ((GameItemViewHolder) viewHolder).detachObserver(upDownloader);
                // Adds 2 to turn the adapter position into a game index. Position 1 reads
                // gameList[3], the first game after the top three.
                bindGameItem((GameItemViewHolder) viewHolder, itemBinding.getModel(), pos + 2);
                ((GameItemViewHolder) viewHolder).attachObserver(upDownloader);
            } else if (viewHolder instanceof RankBannerViewHolder) {
                ((RankBannerViewHolder) viewHolder).detachObserver(upDownloader);
                ((RankBannerViewHolder) viewHolder).setGames(gameList);
                ((RankBannerViewHolder) viewHolder).attachObserver(upDownloader);
            }
        }

        // page is ignored and the same "zuixin" ranking is requested each time. The request runs
        // on an IO thread and is delivered on the main thread, and bindUntilEvent(DESTROY) drops
        // it if the fragment is destroyed first.
        @Override
        public void loadPage(int page) {
            ((ApiService) RetrofitClient.get(ApiService.class).api()).getRankList("zuixin")
                    .compose(getRxFragment().bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> {
                    })
                    .subscribe(this::onGamesLoaded, this::onGamesError);
        }

        // Both outcomes reach handleGamesResult, with null standing for the absent side.
        private void onGamesLoaded(JSONGamesList gamesJSONGame) {
            handleGamesResult(gamesJSONGame, null);
        }

        private void onGamesError(Throwable error) {
            handleGamesResult(null, error);
        }
    };

    /**
     * A null result or a result code other than 0 also takes the failure branch. For example, a
     * response with code 0 and two games reports failure, and one with code 0 and ten games
     * reports success.
     */
    final void handleGamesResult(JSONGamesList result, Throwable error) {
        // Fewer than three games is treated as a failed load, because the header needs three
        // entries.
        if (result != null && result.getResult() == 0 && result.getData().getDowndata().size() >= 3) {
            // The success call passes the current recyclerHelper, the gameList field and the
            // freshly loaded games; the failure call below passes nulls and false.
            adapter.onDataLoaded(recyclerHelper, gameList, result.getData().getDowndata(), true);
        } else {
            adapter.onDataLoaded(null, null, null, false);
        }
    }

    /**
     * pos here is an index into gameList, not an adapter position, because the caller has already
     * added 2. gameList.get throws IndexOutOfBoundsException if the index is past the end.
     */
    final void bindGameItem(GameItemViewHolder viewHolder, GameItemViewModel model, int pos) {
        DownData data = gameList.get(pos);
        model.setData(data);
        // This stores the list index, so for adapter position 1 the model records 3.
        model.setPosition(pos);
        model.setPic(data.getPic());
        model.setGameName(data.getGame());
        model.setDownloadInfo(data.getDownloadInfoForGameList());
        model.setInstruction(data.getInstru());
        model.setFirstRelease(data.isFirstRelease());
        // Both flags take the same value, so the first-release mark is shown exactly when the game
        // is a first release.
        model.setShowFirstRelease(data.isFirstRelease());
        model.setRebatePercent(data.getRebatePercent());
        model.setAppId(data.getAppid());
        model.setHasFirstRechargeCard(data.haveFirstRechargeCard());
        model.setHasGift(data.haveGift());
        model.setDownloadUrl(data.getDownurl());
        model.setPackageName(data.getInit_package());
        model.setVersion(data.getVersion());
        // Download state starts cleared; the observer attached after this bind sets the real
        // state.
        model.setDownloading(false);

        // The holder gets its own copy of the identifiers, which ties observer events to this
        // game.
        viewHolder.setPackageName(data.getInit_package());
        viewHolder.setDownloadUrl(data.getDownurl());
        viewHolder.setVersion(data.getVersion());
        viewHolder.setGameName(data.getGame());
        viewHolder.setAppId(data.getAppid());
    }
}
