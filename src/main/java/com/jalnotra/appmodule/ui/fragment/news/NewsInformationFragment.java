/*
 * Shows a paged news list with an optional image banner as its first row, with
 * NewsInformationListCallback doing the requests and the adapter work. On each activation the
 * fragment installs a linear layout manager and a GameListAdapter backed by that callback, then
 * starts loading. Every response returns through onNewsLoaded. The callback reads newsList and
 * bannerList directly to count rows, and calls bindBanner and bindNewsItem to fill them.
 */
package com.jalnotra.appmodule.ui.fragment.news;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.adapter.GameListAdapter;
import com.jalnotra.appmodule.app.AppFragment;
import com.jalnotra.appmodule.databinding.AdapterNormalBannerItemBinding;
import com.jalnotra.appmodule.databinding.BannerItemBinding;
import com.jalnotra.appmodule.databinding.FragmentNewsInformationBinding;
import com.jalnotra.appmodule.holder.BannerViewHolder;
import com.jalnotra.appmodule.http.bean.news.JSONNews;
import com.jalnotra.appmodule.http.bean.news.NewsData;
import com.jalnotra.appmodule.model.NewsItemModel;
import com.jalnotra.appmodule.navigation.NewsNavigator;

import java.util.ArrayList;
import java.util.List;

public class NewsInformationFragment extends AppFragment<FragmentNewsInformationBinding> {

    private GameListAdapter pageAdapter = null;
    List newsList = new ArrayList<>();
    /**
     * Null until a response carries pdata, then filled from the first such response only; null or
     * empty means no banner row.
     */
    List bannerList = null;
    private org.welvalor.support.adapter.ListLoadCallback listHelper = new NewsInformationListCallback(this);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_information;
    }

    @Override
    protected void onFragmentVisible(boolean isActive) {
        super.onFragmentVisible(isActive);
        if (isActive) {
            // Runs on every activation, so a new layout manager and adapter replace earlier ones
            // before startLoad.
            ui.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            pageAdapter = new GameListAdapter() {
                @Override
                protected org.welvalor.support.adapter.ListLoadCallback getLoadCallback() {
                    return listHelper;
                }
            };
            listHelper.startLoad();
        }
    }

    /**
     * Receives both success and error results. The throwable is not read, and a missing response
     * or missing data is reported as a failed load with no adapter or list.
     */
    void onNewsLoaded(JSONNews jsonNews, Throwable throwable) {
        if (jsonNews == null || jsonNews.getData() == null || jsonNews.getData() == null) {
            listHelper.onLoaded(null, null, null, false);
        } else {
            // Later pages keep the first banner: page 1 with 3 pdata entries sets a 3-page banner,
            // and page 2's pdata is skipped because bannerList is no longer null.
            if (jsonNews.getPdata() != null && bannerList == null) {
                bannerList = new ArrayList<>();
                bannerList.addAll(jsonNews.getPdata());
            }
            listHelper.onLoaded(pageAdapter, newsList, jsonNews.getData(), true);
        }
    }

    /**
     * createView must run before updateView, since updateView uses the binding that createView
     * keeps.
     */
    private class BannerHolder implements org.welvalor.banner.holder.PageHolder<NewsData> {

        private BannerItemBinding binding;

        @Override
        public View createView(Context context) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.adapter_banner_item, null, false);
            return binding.getRoot();
        }

        @Override
        public void updateView(Context context, int position, NewsData adModel) {
            binding.image.setImageURI(adModel.getThumb());
        }
    }

    /**
     * Fills the banner row from bannerList and rotates its pages every 4000 ms. A tap opens the
     * tapped entry's title and URL through NewsNavigator, using the tap index directly as an index
     * into bannerList.
     */
    final void bindBanner(BannerViewHolder viewHolder) {
        ((AdapterNormalBannerItemBinding) viewHolder.getBinding()).banner.setPages(new org.welvalor.banner.holder.HolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerHolder();
            }
        }, bannerList).setIndicator(6, 6, new int[]{R.drawable.shape_banner_indicator_unselect, R.drawable.shape_banner_indicator_selected});
        ((AdapterNormalBannerItemBinding) viewHolder.getBinding()).banner.startTurning(4000L);
        ((AdapterNormalBannerItemBinding) viewHolder.getBinding()).banner.setOnItemClickListener(new org.welvalor.banner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                NewsNavigator.open(getContext(), ((NewsData) bannerList.get(position)).getTitle(), ((NewsData) bannerList.get(position)).getUrl());
            }
        });
    }

    /**
     * position is already an index into newsList: with a banner row shown, adapter position 3
     * arrives here as 2.
     */
    void bindNewsItem(NewsItemModel item, int position) {
        NewsData newsItem = (NewsData) newsList.get(position);
        item.setThumb(newsItem.getThumb());
        item.setInputTime(newsItem.getInputtime());
        item.setTitle(newsItem.getTitle());
        item.setUrl(newsItem.getUrl());
        item.setViews(newsItem.getViews());
        item.setPosition(position);
    }
}
