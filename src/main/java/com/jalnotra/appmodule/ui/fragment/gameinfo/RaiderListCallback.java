/*
 * Drives the raider list of GameRaiderFragment: it supplies the context, list view, page size and
 * settings, fetches a page of articles and creates and binds rows. A fetch runs on an IO thread,
 * and its result or error comes back on the main thread to fragment.onNewsLoaded. Row count and
 * binding read the fragment's newsList. It matches NewsListCallback except that the third request
 * argument is "2".
 */
package com.jalnotra.appmodule.ui.fragment.gameinfo;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.databinding.NewsItemBinding;
import com.jalnotra.appmodule.holder.NewsItemViewHolder;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.gameinfonews.JSONGameNews;
import com.jalnotra.appmodule.model.NewsItemModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import org.welvalor.http.RetrofitClient;
import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.widget.SuperRecyclerView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class RaiderListCallback extends ListLoadCallback{

    /**
     * The owning fragment; its topicId, ui and newsList fields are read directly.
     */
    final GameRaiderFragment fragment;

    RaiderListCallback(GameRaiderFragment fragment){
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
        // Twenty rows per page.
        return 20;
    }

    /**
     * The page number is sent as text, so page 2 becomes "2", along with the fragment's topicId
     * and fixed arguments. bindUntilEvent(DESTROY) stops delivery once the fragment is destroyed,
     * so the handlers never touch a destroyed fragment.
     */
    @Override
    public void loadPage(int page) {
        ((ApiService) RetrofitClient.create(ApiService.class).getService()).getNews(fragment.topicId,page+"","2","app","rebate","specialContent").compose(fragment.getRxFragment().bindUntilEvent(FragmentEvent.DESTROY)).subscribeOn(Schedulers
                .io()).observeOn(AndroidSchedulers.mainThread()).doOnCompleted(() -> { }).subscribe(this::onNewsResult,this::onNewsError);

    }

    private void onNewsResult(JSONGameNews gameNews){
        fragment.onNewsLoaded(gameNews,null);
    }

    private void onNewsError(Throwable t){
        // An error becomes a null response, which onNewsLoaded reports as a failed page.
        fragment.onNewsLoaded(null,t);
    }

    @Override
    public boolean isRefreshEnabled() {
        // Pull-to-refresh is off, dividers are on, and load-more is on.
        return false;
    }

    @Override
    public boolean showDivider() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout and holder as the news list.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()), R.layout.adapter_yoyou_news_item,parent,false);
        return new NewsItemViewHolder((NewsItemBinding) binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of other types are skipped.
        if(holder instanceof NewsItemViewHolder){
            NewsItemViewHolder vh = (NewsItemViewHolder) holder;
            NewsItemBinding binding = vh.getBinding();

            // The model is created once per binding and reused across rebinds; bindNews overwrites
            // its fields each time.
            if(binding.getModel() == null){
                binding.setModel(new NewsItemModel());
            }
            fragment.bindNews(binding.getModel(),position);
        }
    }

    @Override
    public int getItemViewType(int i) {
        // A single row type is used.
        return 0;
    }

    @Override
    public int getItemCount() {
        // Row count follows the fragment's newsList, the list handed to onPageLoaded on success.
        return fragment.newsList.size();
    }
}
