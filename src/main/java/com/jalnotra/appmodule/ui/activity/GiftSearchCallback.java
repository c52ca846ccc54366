/*
 * Drives paging for GiftSearchActivity. The list widget asks it for pages of 20, for row views and
 * for counts, and it answers from the activity's state. loadPage searches by the activity's title
 * and page index and routes both success and error to activity.onFinish. Row binding is delegated
 * to activity.bindGiftItem. It reads the activity's ui, title and gifts fields directly, so the
 * activity's layout must be bound before paging starts.
 */
package com.jalnotra.appmodule.ui.activity;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.databinding.GiftItemBinding;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.giftlist.JSONSearchGift;
import com.jalnotra.appmodule.holder.GiftViewHolder;
import com.jalnotra.appmodule.model.GiftItemModel;
import com.trello.rxlifecycle.android.ActivityEvent;
import org.welvalor.http.RetrofitClient;
import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.widget.SuperRecyclerView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class GiftSearchCallback extends ListLoadCallback {
    final GiftSearchActivity activity;

    GiftSearchCallback(GiftSearchActivity activity) {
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
        // Fixed page size of 20 items per request.
        return 20;
    }

    /**
     * The page index is sent as a string, so 3 becomes "3". Each request lives until the activity
     * is destroyed.
     */
    @Override
    public void loadPage(int pageIndex) {
        ((ApiService) RetrofitClient.of(ApiService.class).getService())
                .searchGifts(activity.title, "" + pageIndex)
                .compose(activity.getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnCompleted(() -> {}).subscribe(this::onSearchSuccess, this::onSearchError);
    }

    private void onSearchSuccess(JSONSearchGift items) {
        activity.onFinish(items, null);
    }

    /**
     * Errors reach onFinish with a null response, which the activity treats as a failed page.
     */
    private void onSearchError(Throwable e) {
        activity.onFinish(null, e);
    }

    @Override
    public boolean isPullToRefreshEnabled() {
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

    @Override
    public int getItemViewType(int position) {
        // Every row uses the single view type 0, so every holder comes from onCreateItemViewHolder
        // with the gift item layout.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        GiftItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity.getActivity()), R.layout.adapter_game_gifts_item, parent, false);
        return new GiftViewHolder(binding);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (holder instanceof GiftViewHolder) {
            GiftItemBinding binding = (GiftItemBinding) ((GiftViewHolder) holder).getBinding();
            // The item model is created once per binding and then overwritten on each bind, so
            // recycled rows reuse it.
            if (null == binding.getItemModel()) {
                binding.setItemModel(new GiftItemModel());
            }
            activity.bindGiftItem(binding.getItemModel(), position);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the activity's shared gifts list, the same one bindGiftItem indexes into.
        return activity.gifts.size();
    }
}
