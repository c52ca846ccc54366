/*
 * Feeds GameAllGiftsActivity's gift list. loadPage asks for the gifts of activity.appId and sends
 * the response or error to activity.onFinish. Refresh and load-more are reported off and the empty
 * view on. Rows are inflated through data binding, and binding delegates to activity.bindGift,
 * which reads the same gifts list that getItemCount counts.
 */
package com.jalnotra.appmodule.ui.activity;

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
import com.trello.rxlifecycle.android.ActivityEvent;

import org.welvalor.http.RetrofitClient;
import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.widget.SuperRecyclerView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class GameGiftsLoaderCallback extends ListLoadCallback {
    final GameAllGiftsActivity activity;

    GameGiftsLoaderCallback(GameAllGiftsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        return activity.getActivity();
    }

    @Override
    public SuperRecyclerView getRecyclerView() {
        return activity.ui.recyclerView;
    }

    @Override
    public int getPageSize() {
        // The page argument of loadPage is not used; the request is keyed only by appId.
        return 20;
    }

    @Override
    public void loadPage(int page) {
        ((ApiService) RetrofitClient.create(ApiService.class).getService())
                .getGameGifts(activity.appId)
                .compose(activity.getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(GameGiftsLoaderCallback::doNothing)
                .subscribe(this::onGiftsLoaded, this::onGiftsLoadFailed);
    }
    /**
     * Empty completion hook; results arrive only through the subscribe callbacks.
     */
    static void doNothing() { }

    private void onGiftsLoaded(JSONGameGifts response) {
        activity.onFinish(response, null);
    }

    private void onGiftsLoadFailed(Throwable t) {
        activity.onFinish(null, t);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public boolean isEmptyViewEnabled() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds row views itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity.getActivity()), R.layout.adapter_game_gifts_item, parent, false);
        return new GiftViewHolder((GiftItemBinding) binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only GiftViewHolder rows are bound; onCreateViewHolder creates no other type, and
        // getItemViewType is 0 for all positions.
        if (holder instanceof GiftViewHolder) {
            GiftItemBinding binding = (GiftItemBinding) ((GiftViewHolder) holder).getBinding();
            // Reuse the bound model if present, otherwise attach a fresh one
            if (binding.getModel() == null) {
                binding.setModel(new GiftItemModel());
            }
            // bindGift overwrites name, icon, id, count, type, content and json, so a recycled
            // model carries the new row's values in those fields.
            activity.bindGift(binding.getModel(), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // Matches the list bindGift indexes, so positions run from 0 to gifts.size() minus one.
        return activity.gifts.size();
    }
}
