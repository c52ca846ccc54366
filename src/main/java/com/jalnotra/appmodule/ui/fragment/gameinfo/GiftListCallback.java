/*
 * Drives the gift list of GameGiftFragment: it supplies the context, list view, page size and
 * settings, fetches gifts and creates and binds rows. A fetch runs on an IO thread, and its result
 * or error comes back on the main thread to fragment.onGiftsLoaded. Row count and row binding both
 * read the fragment's gifts list, so the list the loader fills is the one shown.
 */
package com.jalnotra.appmodule.ui.fragment.gameinfo;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.databinding.GiftItemBinding;
import com.jalnotra.appmodule.holder.GiftViewHolder;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.gamegifts.JSONGameGifts;
import com.jalnotra.appmodule.model.GiftItemModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import org.welvalor.http.RetrofitClient;
import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.widget.SuperRecyclerView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class GiftListCallback extends ListLoadCallback{

    /**
     * The owning fragment; its appId, ui and gifts fields are read directly.
     */
    final GameGiftFragment fragment;

    GiftListCallback(GameGiftFragment fragment){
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
     * The page number is not part of the request; only the fragment's appId is sent.
     * bindUntilEvent(DESTROY) ends the subscription when the fragment is destroyed, so neither
     * handler runs after that.
     */
    @Override
    public void loadPage(int page) {
        ((ApiService) RetrofitClient.create(ApiService.class).getService()).getGifts(fragment.appId).compose(fragment.getRxFragment().bindUntilEvent(FragmentEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnCompleted(() -> { }).subscribe(this::onGiftsResult,this::onGiftsError);
    }

    private void onGiftsResult(JSONGameGifts gameGifts){
        fragment.onGiftsLoaded(gameGifts,null);
    }

    private void onGiftsError(Throwable throwable){
        // An error is reported as a null response, which onGiftsLoaded treats as a failed page.
        fragment.onGiftsLoaded(null,throwable);
    }

    @Override
    public boolean isRefreshEnabled() {
        // Pull-to-refresh is off, dividers are off, and load-more is on.
        return false;
    }

    @Override
    public boolean showDivider() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()), R.layout.adapter_game_gifts_item,parent,false);
        return new GiftViewHolder((GiftItemBinding) binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows of any other holder type are left untouched.
        if(holder instanceof GiftViewHolder){
            GiftViewHolder vh = (GiftViewHolder) holder;
            GiftItemBinding binding = (GiftItemBinding) vh.getBinding();

            // The model is created once per binding and reused when the holder is recycled;
            // bindGift overwrites its fields on every bind.
            if(binding.getModel() == null){
                binding.setModel(new GiftItemModel());
            }
            fragment.bindGift(binding.getModel(),position);
        }
    }

    @Override
    public int getItemViewType(int i) {
        // A single row type is used.
        return 0;
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the fragment's gifts list.
        return fragment.gifts.size();
    }
}
