/*
 * Feeds the rebate game list of HomeRebateGameFragment: it requests pages of games from the API,
 * builds a banner header row plus one game row per entry in the fragment's downDataList, and hides
 * or shows the floating app center button while the list scrolls. It holds no list data of its
 * own; counts, row binding, banner setup and load results all go through the fragment's
 * package-private fields and methods. The fragment keeps this object as its listLoadCallback, and
 * loadPage results return through fragment.onGamesLoaded.
 */
package com.jalnotra.appmodule.ui.fragment.home;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.databinding.GameListItemBinding;
import com.jalnotra.appmodule.databinding.HeaderBinding;
import com.jalnotra.appmodule.databinding.HomeGameFragmentBinding;
import com.jalnotra.appmodule.holder.GameItemViewHolder;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.recommend.JSONGamesList;
import com.jalnotra.appmodule.model.GameItemViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import org.welvalor.http.RetrofitClient;
import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.holder.BindingViewHolder;
import org.welvalor.support.widget.SuperRecyclerView;
import org.welvalor.support.util.DensityUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class HomeRebateGameAdapter extends ListLoadCallback {

    final HomeRebateGameFragment fragment;
    /**
     * View type codes: 0 for the banner header at position 0 and 1 for game rows;
     * onCreateViewHolder switches on the same literal values.
     */
    private final int typeHeader;
    private final int typeItem;

    HomeRebateGameAdapter(HomeRebateGameFragment fragment) {
        this.fragment = fragment;
        typeHeader = 0;
        typeItem = 1;
    }

    @Override
    public int getHeaderCount() {
        // The header exists only when at least one game is loaded, which matches getItemCount and
        // getItemViewType.
        return fragment.downDataList.size() > 0 ? 1 : 0;
    }

    @Override
    public Context getContext() {
        return fragment.getActivity();
    }

    @Override
    public SuperRecyclerView getRecyclerView() {
        return ((HomeGameFragmentBinding) fragment.ui).recyclerView;
    }

    @Override
    public int getPageSize() {
        return 20;
    }

    /**
     * The page number is sent as a string. The request is dropped when the fragment is destroyed,
     * runs on the IO scheduler, and delivers either outcome on the main thread to onGamesLoaded.
     */
    @Override
    public void loadPage(int page) {
        ((ApiService) RetrofitClient.with(ApiConfig.class).create())
                .getRebateGames("" + page)
                .compose(fragment.getRxFragment().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> {})
                .subscribe(result -> handleResult(result), throwable -> handleError(throwable));
    }

    /**
     * 加载成功
     *
     * @param result JSONGamesList类型数据
     */
    private void handleResult(JSONGamesList result) {
        fragment.onGamesLoaded(result, null);
    }

    /**
     * 加载失败
     *
     * @param t 错误
     */
    private void handleError(Throwable t) {
        fragment.onGamesLoaded(null, t);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isAutoLoadEnabled() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BindingViewHolder holder;
        // The header holder is an inner class of the fragment, so it is built with fragment.new.
        // Any view type other than 0 or 1 returns null.
        switch (viewType) {
            case 0:
                holder = fragment.new HeaderViewHolder(DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()), R.layout.adapter_home_game_recommend_assistant_header, parent, false));
                break;
            case 1:
                holder = new GameItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()), R.layout.adapter_game_list_item, parent, false));
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (holder instanceof GameItemViewHolder) {
            GameListItemBinding binding = (GameListItemBinding) ((BindingViewHolder<?>) holder).getBinding();
            // A recycled holder keeps its view model, so only a fresh binding gets a new one.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new GameItemViewModel());
            }
            ((GameItemViewHolder) holder).removeWatcher(fragment.downloadManager);
            // The header takes position 0, so game positions shift by one: adapter position 1
            // binds downDataList index 0. The download watcher is removed before the holder's
            // fields are rewritten and added back afterwards.
            fragment.bindGameItem(((GameItemViewHolder) holder), binding.getViewModel(), pos - 1);
            ((GameItemViewHolder) holder).addWatcher(fragment.downloadManager);
        } else if (holder instanceof HomeRebateGameFragment.HeaderViewHolder) {
            // The banner is taken from the header and started only on the first header bind. Later
            // rebinds leave it alone, and onResume and onPause handle restarting and stopping it.
            if (fragment.banner == null) {
                fragment.banner = ((HeaderBinding) ((HomeRebateGameFragment.HeaderViewHolder) holder).getBinding()).banner;
                fragment.setupBanner();
                fragment.banner.startAutoScroll(4 * 1000);
            }
        }
    }

    @Override
    public int getItemViewType(int pos) {
        return fragment.downDataList.size() > 0 ? (pos == 0 ? typeHeader : typeItem) : typeItem;
    }

    @Override
    public int getItemCount() {
        // With games loaded there is one extra row for the header, so 20 games give 21 rows. An
        // empty list gives 0 rows and no header.
        int count = fragment.downDataList.size();
        count = count > 0 ? count + 1 : count;
        return count;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {    // 滚动时隐藏或显示悬浮按钮
        super.onScrolled(recyclerView, dx, dy);
        // Scrolling down (dy > 0) slides the button 60 dp out over 150 ms. Any other dy, including
        // 0, makes it visible and slides it back to 0. The hide animation starts only while the
        // int-truncated translation is 0, and the show animation only while it is not.
        if (dy > 0) {
            if ((int) ((HomeGameFragmentBinding) fragment.ui).appCenterButton.getTranslationY() == 0) { //  上滑 隐藏
                PropertyValuesHolder translateY = PropertyValuesHolder.ofFloat("translationY", 0f, DensityUtils.dpToPx(getContext(), 60));
                ObjectAnimator.ofPropertyValuesHolder(((HomeGameFragmentBinding) fragment.ui).appCenterButton, translateY).setDuration(150).start();
            }
        } else { // 下滑显示
            if (((HomeGameFragmentBinding) fragment.ui).appCenterButton.getVisibility() != View.VISIBLE)
                ((HomeGameFragmentBinding) fragment.ui).appCenterButton.setVisibility(View.VISIBLE);
            if ((int) ((HomeGameFragmentBinding) fragment.ui).appCenterButton.getTranslationY() != 0) {
                PropertyValuesHolder translateY = PropertyValuesHolder.ofFloat("translationY", DensityUtils.dpToPx(getContext(), 60), 0f);
                ObjectAnimator.ofPropertyValuesHolder(((HomeGameFragmentBinding) fragment.ui).appCenterButton, translateY).setDuration(150).start();
            }
        }
    }
}
