/*
 * Drives the fragment's home list as a ListLoadCallback: it supplies the paging settings, loads
 * pages from the session cache or the game API, and creates and binds row holders by view type.
 * Rows come from the fragment's games list, with one header row at position 0 whenever that list
 * is non-empty, so every other position maps to games at position minus one. Cached, network and
 * error results all return through fragment.handleGamesResponse. Scroll callbacks fade the search
 * bar and title background, and refresh ranking rows once scrolling stops.
 */
package com.jalnotra.appmodule.ui.fragment.home;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.databinding.GameListItemBinding;
import com.jalnotra.appmodule.databinding.HeaderBinding;
import com.jalnotra.appmodule.databinding.AdapterRecommendRecyclerCampaignBinding;
import com.jalnotra.appmodule.databinding.RankItemBinding;
import com.jalnotra.appmodule.databinding.TitleItemBinding;
import com.jalnotra.appmodule.databinding.TopItemBinding;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.recommend.DownData;
import com.jalnotra.appmodule.http.bean.recommend.JSONGamesList;
import com.jalnotra.appmodule.json.JsonParser;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.holder.GameItemViewHolder;
import com.jalnotra.appmodule.model.GameItemViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import org.welvalor.http.RetrofitClient;
import org.welvalor.support.holder.BindingViewHolder;
import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.util.DensityUtils;
import org.welvalor.support.widget.SuperRecyclerView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class HomeRecyclerAdapter extends ListLoadCallback {
    final HomeAssistantGameFragment fragment;

    HomeRecyclerAdapter(HomeAssistantGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getHeaderCount() {
        // One header row exists only when there is data, so an empty games list yields zero items
        // in total.
        return fragment.games.size() > 0 ? 1 : 0;
    }

    @Override
    public Context getContext() {
        return fragment.getActivity();
    }

    @Override
    public SuperRecyclerView getSuperRecyclerView() {
        return fragment.ui.recyclerView;
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    /**
     * A network load sends pager as a string together with the user id and recommendTags. The
     * request is bound to the fragment's DESTROY event, runs on io and delivers on the main thread
     * to loadGames or handleLoadError.
     */
    @Override
    public void loadPage(int pager) {
        // show the cached list first, then reload it from the server
        if (TextUtils.isEmpty(fragment.cachedGamesJson)) {
            fragment.cachedGamesJson =
                    UserSession.get(fragment.getActivity())
                            .getHomeGamesCache();
            if (!TextUtils.isEmpty(fragment.cachedGamesJson)) {
                try {
                    JSONGamesList json = JsonParser.fromJson(fragment.cachedGamesJson,
                            JSONGamesList.class);
                    // Cached data is handled as a full response. RefreshRunnable then calls
                    // refresh one second later, and that load skips the cache because
                    // cachedGamesJson is now set.
                    fragment.handleGamesResponse(json, null);
                    new Handler().postDelayed(new RefreshRunnable(this), 1000);
                    return;
                } catch (Exception e) {
                    // an unreadable cache falls through to the network request
                }
            }
        }
        ((ApiService) RetrofitClient.create(ApiConfig.class).getApi())
                .getAssistantGames(pager + "",
                        UserSession.get(getContext()).getUserId(),
                        fragment.recommendTags)
                .compose(fragment.getRxFragment().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(HomeRecyclerAdapter::noop)
                .subscribe(this::loadGames, this::handleLoadError);
    }

    static void noop() {

    }

    private void loadGames(JSONGamesList games) {
        fragment.handleGamesResponse(games, null);
    }

    /**
     * An error becomes a null response, which handleGamesResponse reports to the controller as a
     * failed load.
     */
    private void handleLoadError(Throwable error) {
        fragment.handleGamesResponse(null, error);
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
    public boolean isEmptyViewEnabled() {
        return true;
    }

    /**
     * Maps each view type to a layout and a holder. Types 4 and 5 share the rank layout and
     * holder, and types 3 and 7 share the campaign ones; any other type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BindingViewHolder viewHolder = null;
        ViewDataBinding binding = null;
        System.currentTimeMillis();
        switch (viewType) {
            case 0:
                binding = DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()),
                        R.layout.adapter_home_game_recommend_assistant_header, parent, false);
                // Inner holders are created with fragment.new so they can read the fragment's
                // games list and download observer.
                viewHolder = fragment.new LastPlayHeaderHolder((HeaderBinding) binding);
                break;
            case 1:
                binding = DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()),
                        R.layout.adapter_game_list_item, parent, false);
                viewHolder = new GameItemViewHolder((GameListItemBinding) binding);
                break;
            case 2:
                binding = DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()),
                        R.layout.adapter_recommend_recycler_title, parent, false);
                viewHolder = fragment.new TitleViewHolder((TitleItemBinding) binding);
                break;
            case 3:
                binding = DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()),
                        R.layout.adapter_recommend_recycler_campaign, parent, false);
                viewHolder = fragment.new CampaignViewHolder((AdapterRecommendRecyclerCampaignBinding) binding);
                break;
            case 4:
                binding = DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()),
                        R.layout.adapter_recommend_recycler_rank, parent, false);
                viewHolder = fragment.new RankingViewHolder((RankItemBinding) binding);
                break;
            case 5:
                binding = DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()),
                        R.layout.adapter_recommend_recycler_rank, parent, false);
                viewHolder = fragment.new RankingViewHolder((RankItemBinding) binding);
                break;
            case 6:
                binding = DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()),
                        R.layout.adapter_recommend_recycler_top, parent, false);
                viewHolder = fragment.new BannerViewHolder((TopItemBinding) binding);
                break;
            case 7:
                binding = DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()),
                        R.layout.adapter_recommend_recycler_campaign, parent, false);
                viewHolder = fragment.new CampaignViewHolder((AdapterRecommendRecyclerCampaignBinding) binding);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof HomeAssistantGameFragment.LastPlayHeaderHolder) {
            ((HeaderBinding) ((HomeAssistantGameFragment.LastPlayHeaderHolder) holder).getBinding()).banner.stopTurning();
        } else if (holder instanceof HomeAssistantGameFragment.RankingViewHolder) {
            fragment.rankingHolders.remove(holder);
        }
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        System.currentTimeMillis();
        if (holder instanceof GameItemViewHolder) {
            GameListItemBinding binding =
                    (GameListItemBinding) ((BindingViewHolder) holder).getBinding();
            if (binding.getModel() == null) {
                binding.setModel(new GameItemViewModel());
            }
            new Handler().post(()->bindGameItemHolder(holder, binding, position));
        } else if (holder instanceof HomeAssistantGameFragment.LastPlayHeaderHolder) {
            // The header's model, banner and enabled flag are set only on that holder's first
            // bind; later binds only refresh the last-play section. With no banners at that moment
            // the header is disabled, and setupBanner is not tried again for that holder.
            if (((HomeAssistantGameFragment.LastPlayHeaderHolder) holder).getBinding().getModel() == null) {
                ((HomeAssistantGameFragment.LastPlayHeaderHolder) holder).getBinding()
                        .setModel(fragment.headerState);
                if (fragment.banners != null && fragment.banners.size() > 0) {
                    fragment.setupBanner(((HeaderBinding) ((HomeAssistantGameFragment.LastPlayHeaderHolder) holder).getBinding()).banner);
                    fragment.headerState.setEnabled(true);
                } else {
                    fragment.headerState.setEnabled(false);
                }
            }
            ((HomeAssistantGameFragment.LastPlayHeaderHolder) holder).bindLastPlay(fragment.lastPlayGames);
        } else if (holder instanceof HomeAssistantGameFragment.TitleViewHolder) {
            ((HomeAssistantGameFragment.TitleViewHolder) holder).bind(position - 1);
        } else if (holder instanceof HomeAssistantGameFragment.CampaignViewHolder) {
            ((HomeAssistantGameFragment.CampaignViewHolder) holder).bind(position - 1);
        } else if (holder instanceof HomeAssistantGameFragment.RankingViewHolder) {
            // The contains check keeps a rebound holder from being listed twice.
            if (!fragment.rankingHolders.contains(holder)) {
                fragment.rankingHolders.add((HomeAssistantGameFragment.RankingViewHolder) holder);
            }
            ((HomeAssistantGameFragment.RankingViewHolder) holder).bind(position - 1);
        } else if (holder instanceof HomeAssistantGameFragment.BannerViewHolder) {
            ((HomeAssistantGameFragment.BannerViewHolder) holder).bind(position - 1);
        }
    }

    /**
     * Detaches the holder from the download observer before its package, URL and version fields
     * change and attaches it after, so the observer follows the row's new game.
     */
    private void bindGameItemHolder(RecyclerView.ViewHolder holder,
                                    GameListItemBinding binding,
                                    int position) {
        ((GameItemViewHolder) holder).detach(fragment.downloadManager);
        fragment.bindGameItem((GameItemViewHolder) holder,
                binding.getModel(),
                position - 1);
        ((GameItemViewHolder) holder).attach(fragment.downloadManager);
    }

    /**
     * With data, position 0 is type 0 and every other position takes the type of games at position
     * - 1. With an empty list it returns 1, though the item count is then zero.
     */
    @Override
    public int getItemViewType(int position) {
        return fragment.games.size() > 0 ? (position == 0 ? 0 :
                ((DownData) fragment.games.get(position - 1)).getType()) : 1;
    }

    @Override
    public int getItemCount() {
        // Example: 10 games give 11 items, and 0 games give 0.
        int count = fragment.games.size();
        return count > 0 ? count + 1 : count;
    }

    /**
     * Estimates the scroll distance as the first visible position times that row's height, minus
     * its top, treating earlier rows as the same height. Example: position 0 with a top of -120
     * gives 120.
     */
    private int getScrollOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager)
                getSuperRecyclerView().getRecyclerView().getLayoutManager();
        int firstVis = layoutManager.findFirstVisibleItemPosition();
        View view = layoutManager.findViewByPosition(firstVis);
        if (view == null) {
            return 0;
        }
        return firstVis * view.getHeight() - view.getTop();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Ranking rows refresh only when the list comes to rest, not on every scroll frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && fragment.rankingHolders.size() != 0) {
            for (HomeAssistantGameFragment.RankingViewHolder holder : fragment.rankingHolders) {
                holder.refreshRankIcons();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        // fade in the search bar and title background as the header scrolls away
        float headerHeight = DensityUtils.getScreenWidth(getContext()) * 0.55f * 0.95f;
        headerHeight -= DensityUtils.getStatusBarHeight(getContext());
        float searchViewHeight = DensityUtils.dp2px(getContext(), 48.0f);
        headerHeight = headerHeight - searchViewHeight;
        // ratio is the scroll offset divided by the header's usable height: screen width × 0.55 ×
        // 0.95, minus the status bar and the 48dp search bar. It is then clamped to 0 to 1.
        // Example: a 1080px screen, a 60px status bar and a 144px search bar give about 360px, so
        // an offset of 180 yields 0.5.
        float ratio = 1.0f * getScrollOffset() / headerHeight;
        if (ratio < 0.0f) {
            ratio = 0.0f;
        }
        if (ratio > 1.0f) {
            ratio = 1.0f;
        }
        int firstVis = ((LinearLayoutManager) getSuperRecyclerView().getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
        // Any first visible position other than the header forces full opacity.
        if (firstVis != 0) {
            ratio = 1.0f;
        }
        // Search bar alpha runs from 0.6 to 1.0 while the title background runs from 0 to 1; at a
        // ratio of 0.5 they are 0.8 and 0.5.
        float searchAlpha = 0.6f + 0.4f * ratio;
        fragment.ui.searchBar.setAlpha(searchAlpha);
        fragment.ui.titleBackground.setAlpha(ratio * 1.0f);
    }
}
