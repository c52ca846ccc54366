/*
 * Shows a paged news list, with one banner row on top when the server sends banner entries. Each
 * time the fragment becomes visible, it installs a vertical layout manager, builds a
 * GameListAdapter whose callback is the adapter field, and calls start on it. loadPage requests a
 * page on an IO thread and delivers the result on the main thread to handleNewsResult.
 * handleNewsResult fills bannerList once and hands the page, with newsList, to onDataLoaded. Row
 * positions depend on bannerList: when it is non-empty, position 0 is the banner and every news
 * row moves down by one.
 */
package com.jalnotra.appmodule.ui.fragment.news;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.adapter.GameListAdapter;
import com.jalnotra.appmodule.app.AppFragment;
import com.jalnotra.appmodule.databinding.AdapterNormalBannerItemBinding;
import com.jalnotra.appmodule.databinding.BannerItemBinding;
import com.jalnotra.appmodule.databinding.NewsItemBinding;
import com.jalnotra.appmodule.databinding.NewsRaiderFragmentBinding;
import com.jalnotra.appmodule.holder.BannerViewHolder;
import com.jalnotra.appmodule.holder.NewsItemViewHolder;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.news.JSONNews;
import com.jalnotra.appmodule.http.bean.news.NewsData;
import com.jalnotra.appmodule.model.NewsItemModel;
import com.jalnotra.appmodule.navigation.NewsNavigator;

import org.welvalor.banner.holder.PageHolder;
import org.welvalor.banner.holder.HolderCreator;
import org.welvalor.banner.listener.OnItemClickListener;
import org.welvalor.http.RetrofitClient;
import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.widget.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsRaiderFragment extends AppFragment<NewsRaiderFragmentBinding> {

    /**
     * Recreated on every visible event. Its getCallback returns the adapter callback, and it is
     * passed to onDataLoaded after a successful load.
     */
    private GameListAdapter helper = null;
    /**
     * Backing list for the news rows. bindNewsItem reads it with header-adjusted indices, and it
     * is the target list given to onDataLoaded.
     */
    List<NewsData> newsList = new ArrayList<>();
    /**
     * Stays null until a successful response carries pdata, and is never replaced after that. A
     * non-empty list adds the banner row at position 0.
     */
    List<NewsData> bannerList = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_raider;
    }

    @Override
    protected void onFragmentVisible(boolean isViisible) {
        super.onFragmentVisible(isViisible);
        // Runs on every switch to visible, so a new layout manager and helper are installed and
        // start is called again each time.
        if (isViisible) {
            ui.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            helper = new GameListAdapter() {
                @Override
                protected ListLoadCallback getCallback() {
                    return adapter;
                }
            };
            adapter.start();
        }
    }


    /**
     * Drives the list: it supplies the context, view, paging flags, view types and row count,
     * binds rows and loads pages.
     */
    private ListLoadCallback adapter = new ListLoadCallback() {
        @Override
        public android.content.Context provideContext() {
            return getActivity();
        }

        @Override
        public SuperRecyclerView provideRecyclerView() {
            return ui.recyclerView;
        }

        @Override
        public int pageSize() {
            return 20;
        }

        @Override
        public int headerCount() {
            // Is 1 only when bannerList has entries, matching the extra row that getItemCount
            // adds.
            return bannerList != null && bannerList.size() != 0 ? 1 : 0;
        }

        @Override
        public boolean canRefresh() {
            return true;
        }

        @Override
        public boolean canLoadMore() {
            return true;
        }

        @Override
        public boolean showEmptyView() {
            return true;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // Type 0 builds a news row and type 1 the banner; any other type returns null.
            switch (viewType) {
                case 0:
                    ViewDataBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.adapter_yoyou_news_item, parent, false);
                    viewHolder = new NewsItemViewHolder((NewsItemBinding) viewBinding);
                    break;
                case 1:
                    viewBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.adapter_normal_banner_item, parent, false);
                    viewHolder = new BannerViewHolder((AdapterNormalBannerItemBinding) viewBinding);
                    break;

            }
            return viewHolder;
        }

        @Override
        public int getItemViewType(int pos) {
            // With a non-empty bannerList, position 0 is type 1 (banner) and position 1 is type 0
            // (news); without one, every position is a news row.
            if (bannerList != null && bannerList.size() > 0) {
                if (pos == 0)
                    return 1;
            }
            return 0;
        }

        @Override
        public int getItemCount() {
            // Example: 20 news items plus a banner gives 21 rows; with no banner it gives 20.
            int pdata=0;
            if (bannerList != null && bannerList.size() > 0)
            {
                pdata = 1;
            }
            return newsList.size()+pdata;
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
            if (viewHolder instanceof NewsItemViewHolder) {
                NewsItemBinding itemBinding = ((NewsItemViewHolder) viewHolder).getBinding();
                // A model is created only on a holder's first bind; later binds overwrite its
                // fields.
                if (itemBinding.getModel() == null) {
                    itemBinding.setModel(new NewsItemModel());
                }
                // Turns the adapter position into a newsList index, e.g. position 1 with a banner
                // reads newsList[0].
                int headerCount = (bannerList != null && bannerList.size() != 0) ? 1 : 0;
                bindNewsItem(itemBinding.getModel(), pos - headerCount);
            } else if (viewHolder instanceof BannerViewHolder) {
                setupBanner((BannerViewHolder) viewHolder);
            }
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder sh) {
            super.onViewRecycled(sh);
            // setupBanner starts the banner turning, so it is stopped here when the row is
            // recycled.
            if (sh instanceof BannerViewHolder)
            {
                ((AdapterNormalBannerItemBinding)((BannerViewHolder) sh).getBinding()).banner.stopTurning();
            }
        }

        // Sends the page number as a string, with the other query values fixed. The subscription
        // ends on fragment DESTROY, results arrive on the main thread, and success and error both
        // go to handleNewsResult.
        @Override
        public void loadPage(int page) {
            ((ApiService) RetrofitClient.get(ApiService.class).api())
                    .getNews(page + "", "2", "app", "rebate", "lists")
                    .compose(getRxFragment().bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> {
                    })
                    .subscribe(this::onNewsLoaded, this::onNewsError);
        }

        private void onNewsLoaded(JSONNews httpNews) {
            handleNewsResult(httpNews, null);
        }

        private void onNewsError(Throwable error) {
            handleNewsResult(null, error);
        }
    };

    /**
     * Success needs a non-null result with non-null data. Anything else, including a network
     * error, reports a failed load with null arguments, and the error itself is not used.
     */
    private void handleNewsResult(JSONNews result, Throwable error) {
        if (result != null && result.getData() != null && result.getData() != null) {
            // Banner entries come only from the first response that carries pdata; pdata from
            // later pages is ignored.
            if (result.getPdata() != null && bannerList == null) {
                bannerList = new ArrayList<>();
                bannerList.addAll(result.getPdata());
            }
            // Hands the new page, newsList and helper to onDataLoaded, marked as a success.
            adapter.onDataLoaded(helper, newsList, result.getData(), true);

        } else {
            adapter.onDataLoaded(null, null, null, false);
        }
    }

    /**
     * Runs on every bind of the banner row. It loads bannerList with one BannerItemHolder per
     * page, sets a 6 by 6 indicator with unselected and selected drawables, turns pages every 4000
     * ms and opens the clicked entry.
     */
    final void setupBanner(BannerViewHolder holder) {
        ((AdapterNormalBannerItemBinding)holder.getBinding()).banner.setPages(new HolderCreator() {
            @Override
            public BannerItemHolder createHolder() {
                return new BannerItemHolder();
            }
        }, bannerList).setPageIndicator(6,6,new int[]{R.drawable.shape_banner_indicator_unselect,R.drawable.shape_banner_indicator_selected});
        ((AdapterNormalBannerItemBinding)holder.getBinding()).banner.startTurning(4000L);
        ((AdapterNormalBannerItemBinding)holder.getBinding()).banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int selectedIndex) {
                // selectedIndex indexes bannerList, so the opened page uses that entry's title and
                // url.
                NewsNavigator.open(getContext(),bannerList.get(selectedIndex).getTitle(),bannerList.get(selectedIndex).getUrl());
            }
        });
    }

    /**
     * Copies one NewsData into the row model. pos is already a newsList index, not an adapter
     * position.
     */
    private void bindNewsItem(NewsItemModel item, int pos) {

        NewsData data = newsList.get(pos);
        item.setThumb(data.getThumb());
        item.setInputTime(data.getInputtime());
        item.setTitle(data.getTitle());
        item.setUrl(data.getUrl());
        item.setViews(data.getViews());
        // Stores the newsList index, which is one less than the adapter position when a banner is
        // shown.
        item.setPosition(pos);
    }

    /**
     * Page view for one banner entry. updateView uses the binding saved by createView, so
     * createView must run first on the same instance.
     */
    private class BannerItemHolder implements PageHolder<NewsData> {
        private BannerItemBinding binding;

        @Override
        public View createView(Context context) {
            // Inflated with no parent and not attached; the root goes back to the banner widget.
            binding = (BannerItemBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.adapter_banner_item, null, false);
            return binding.getRoot();
        }

        @Override
        public void updateView(Context context, int position, NewsData data) {
            // Shows the entry's thumb as the page image.
            binding.image.setImageURI(data.getThumb());
        }
    }
}
