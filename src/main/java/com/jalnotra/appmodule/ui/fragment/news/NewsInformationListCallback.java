/*
 * Gives the paging helper what it needs for one news list: the fragment's context and
 * SuperRecyclerView, a page size of 20, the request for a page, and the work of creating, binding,
 * counting and recycling rows. Row layout follows the fragment's bannerList. When it has entries,
 * position 0 is a banner row of view type 1 and the news rows of type 0 follow, shifted by one;
 * otherwise every row is a news row. Request results go back to the fragment's onNewsLoaded, which
 * updates the lists this class reads.
 */
package com.jalnotra.appmodule.ui.fragment.news;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.databinding.AdapterNormalBannerItemBinding;
import com.jalnotra.appmodule.databinding.NewsItemBinding;
import com.jalnotra.appmodule.holder.BannerViewHolder;
import com.jalnotra.appmodule.holder.NewsItemViewHolder;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.news.JSONNews;
import com.jalnotra.appmodule.model.NewsItemModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import org.welvalor.support.widget.SuperRecyclerView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class NewsInformationListCallback extends org.welvalor.support.adapter.ListLoadCallback {
    final NewsInformationFragment fragment;

    NewsInformationListCallback(NewsInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Context getContext() {
        return fragment.getActivity();
    }

    @Override
    public SuperRecyclerView getRecyclerView() {
        return fragment.ui.recyclerView;
    }

    @Override
    public int getPageSize() {
        return 20;
    }

    /**
     * Sends the page number as a string with fixed arguments, of which the "1" is the one that
     * differs among the news callbacks. The call runs on the io scheduler and delivers on the main
     * thread. bindUntilEvent(DESTROY) ends the subscription when the fragment is destroyed, so no
     * result reaches it afterwards.
     */
    @Override
    public void loadPage(int page) {
        ((ApiService) org.welvalor.http.RetrofitClient.with(ApiConfig.class).getService()).getNewsList("" + page, "1", "app", "rebate", "lists")
                .compose(fragment.getRxFragment().bindUntilEvent(FragmentEvent.DESTROY)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnCompleted(() -> {
                }).subscribe(this::onNewsSuccess,
                this::onNewsError);
    }

    private void onNewsSuccess(JSONNews bean) {
        fragment.onNewsLoaded(bean, null);
    }

    /**
     * Errors are passed on as a null response, which the fragment reports as a failed load.
     */
    private void onNewsError(Throwable ex) {
        fragment.onNewsLoaded(null, ex);
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isEmptyViewEnabled() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Type 0 inflates a news row and type 1 a banner row, the two values getItemViewType returns.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        org.welvalor.support.holder.BindingViewHolder viewHolder = null;
        ViewDataBinding binding;
        switch (viewType) {
            case 0:
                binding = DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()),
                        R.layout.adapter_yoyou_news_item, parent, false);
                viewHolder = new NewsItemViewHolder((NewsItemBinding) binding);
                break;
            case 1:
                binding = DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()),
                        R.layout.adapter_normal_banner_item, parent, false);
                viewHolder = new BannerViewHolder((AdapterNormalBannerItemBinding) binding);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getHeaderCount() {
        // One header exactly when the banner row is shown, matching the offset used in
        // onBindViewHolder.
        return fragment.bannerList == null || fragment.bannerList.size() == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsItemViewHolder) {
            NewsItemBinding binding = ((NewsItemViewHolder) holder).getBinding();
            // A recycled holder keeps its model, so only a fresh holder needs a new NewsItemModel,
            // whose fields bindNewsItem then overwrites.
            if (binding.getItem() == null) {
                binding.setItem(new NewsItemModel());
            }
            // The banner row, when shown, sits before the news rows
            int offset = (fragment.bannerList == null || fragment.bannerList.size() == 0) ? 0 : 1;
            fragment.bindNewsItem(binding.getItem(), position - offset);
        } else if (holder instanceof BannerViewHolder) {
            fragment.bindBanner((BannerViewHolder) holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Stops the banner turning on a banner holder after the default handling.
        super.onViewRecycled(holder);
        if (holder instanceof BannerViewHolder) {
            ((AdapterNormalBannerItemBinding) ((BannerViewHolder) holder).getBinding()).banner.stopTurning();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 banner entries, position 0 is type 1 and position 1 is type 0; with bannerList
        // null or empty, every position is type 0.
        return fragment.bannerList != null && fragment.bannerList.size() > 0 && position == 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        int size = fragment.newsList.size();
        // 20 news entries plus a non-empty bannerList give 21 rows; the extra row exists only
        // while bannerList has entries.
        return size + (fragment.bannerList != null && fragment.bannerList.size() > 0 ? 1 : 0);
    }
}
