/*
 * Shows the signed-in user's gift list in a recycler view. onCreateActvity sets the layout and
 * calls initList, which creates the adapter and starts the pager's load. loadPage either opens
 * LoginActivity for a signed-out user or requests the gifts with the session token and account,
 * and delivers the result on the main thread. Success and failure both go through onGiftsLoaded,
 * which hands the adapter, the shared gifts list and the new data to pager.onLoaded. Each bound
 * row copies one MyGiftItem into a GiftItemModel that the row binding observes.
 */
package com.jalnotra.appmodule.ui.activity;

import android.content.Context;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.adapter.GameListAdapter;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.AdapterMyGiftItemBinding;
import com.jalnotra.appmodule.databinding.GiftsActivityBinding;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.giftlist.JSONMyGift;
import com.jalnotra.appmodule.http.bean.giftlist.MyGiftItem;
import com.jalnotra.appmodule.user.UserSession;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.welvalor.support.widget.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyGiftsActivity extends AppMaterialActivity<GiftsActivityBinding> {
    /**
     * Observable holder for one row's text and image; each setter stores the value and then
     * notifies the binding, so only that property's views refresh.
     */
    public class GiftItemModel extends BaseObservable {

        private String pic;
        private String title;
        private String validity;
        private String card;

        @Bindable
        public String getPic() {
            return pic;
        }

        // the numbers passed to notifyPropertyChanged are the generated data binding property ids
        public void setPic(String pic) {
            this.pic = pic;
            notifyPropertyChanged(39);
        }

        @Bindable
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
            notifyPropertyChanged(54);
        }

        @Bindable
        public String getValidity() {
            return validity;
        }

        public void setValidity(String validity) {
            this.validity = validity;
            notifyPropertyChanged(80);
        }

        @Bindable
        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
            notifyPropertyChanged(10);
        }
    }

    /**
     * Holds MyGiftItem objects, filled through pager.onLoaded(adapter, gifts, ...); bindGiftItem casts
     * each element to MyGiftItem, so nothing else may be added.
     */
    List gifts = new ArrayList();
    private GameListAdapter adapter;

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {

        setStatusBarTintResource(R.color.colorPrimary);
        // initList runs after the layout is set because it reads ui.recyclerView.
        setDataBindingView(R.layout.act_my_gifts);
        initList();
    }

    /**
     * The adapter must exist before pager.startLoad() runs, because a successful load hands adapter back
     * to the pager.
     */
    private void initList() {
        ui.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is tied to pager by returning it from getLoadCallback; pager is a field
        // initializer, so it already exists when this runs.
        adapter = new GameListAdapter() {
            @Override
            protected org.welvalor.support.adapter.ListLoadCallback getLoadCallback() {
                return pager;
            }
        };
        pager.startLoad();

    }

    private org.welvalor.support.adapter.ListLoadCallback pager = new org.welvalor.support.adapter.ListLoadCallback() {
        @Override
        public Context getContext() {
            return getActivity();
        }

        @Override
        public SuperRecyclerView getRecyclerView() {
            return ui.recyclerView;
        }

        @Override
        public int getPageSize() {
            // The page size is the largest int value, matching a request that returns every gift
            // in one response.
            return Integer.MAX_VALUE;
        }

        @Override
        public void loadPage(int pageNum) {
            // The session is checked before any request; when signed out, the login screen opens
            // and no request is made, so onGiftsLoaded is not reached for this load.
            boolean sigin = UserSession.get(getContext()).isLogin();
            if (!sigin) {
                Navigator navigator = new Navigator();
                navigator.start(getContext(), LoginActivity.class);
            } else {
                final String token = UserSession.get(getContext()).getToken();
                final String account = UserSession.get(getContext()).getAccount();

                ApiService apiService = (ApiService) org.welvalor.http.RetrofitClient.with(ApiConfig.class).getService();
                // bindUntilEvent stops delivery once the activity is destroyed, the request runs
                // on the io scheduler, and results arrive on the main thread, where onLoaded can
                // touch views.
                apiService.getMyGifts(token, account)
                        .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(() -> {
                        })
                        .subscribe(gift -> notifyGiftsLoaded(gift), error -> notifyLoadError(error));
            }
        }

        private void notifyGiftsLoaded(JSONMyGift gift) {
            // Both subscriber callbacks funnel into onGiftsLoaded, with the unused side passed as
            // null.
            onGiftsLoaded(gift, null);
        }

        private void notifyLoadError(Throwable error) {
            onGiftsLoaded(null, error);
        }

        @Override
        public boolean isRefreshEnabled() {
            return false;
        }

        @Override
        public boolean isEmptyViewEnabled() {
            return false;
        }

        @Override
        public boolean isLoadMoreEnabled() {
            // The server sends the whole list at once (the request has no page).
            return false;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row is inflated from adapter_my_gift_item and wrapped in a GiftViewHolder so
            // its binding can be reached later.
            ViewDataBinding binding = inflate(R.layout.adapter_my_gift_item, parent, false);
            return new GiftViewHolder((AdapterMyGiftItemBinding) binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof GiftViewHolder) {
                // A recycled holder keeps its model, so a GiftItemModel is created only on a
                // holder's first bind; later binds overwrite that model's fields.
                if (((GiftViewHolder) holder).getBinding().getItem() == null) {
                    ((GiftViewHolder) holder).getBinding().setItem(new GiftItemModel());
                }

                bindGiftItem((GiftViewHolder) holder, ((GiftViewHolder) holder).getBinding().getItem(), position);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // There is a single row type, so onCreateViewHolder ignores viewType.
            return 0;
        }

        @Override
        public int getItemCount() {
            // The count follows the gifts list, which stays empty until a successful load fills
            // it.
            return gifts.size();
        }
    };

    final void onGiftsLoaded(JSONMyGift gift, Throwable error) {
        // Only the response and its data decide the branch; the error value plays no part in the
        // choice.
        if (gift != null && gift.getData() != null) {
            pager.onLoaded(adapter, gifts, gift.getData(), true);
        } else {
            // A null response, or one whose data is null, reports a failed load with nulls in
            // place of the adapter, list and data.
            pager.onLoaded(null, null, null, false);
        }
    }

    final void bindGiftItem(GiftViewHolder holder, GiftItemModel item, int position) {

        // There is no header row, so the adapter position indexes gifts directly.
        MyGiftItem gift = (MyGiftItem) gifts.get(position);
        // The title joins game and name with one space, for example game "A" and name "B" give "A
        // B".
        item.setTitle(gift.getGame() + " " + gift.getName());
        item.setPic(gift.getPic());
        item.setCard(gift.getCard());
        // The validity line is a fixed prefix, the start time, a separator and the end time, all
        // taken as the strings the server sent.
        item.setValidity("有效期:" + gift.getValidstartime() + "至" + gift.getValidendtime());

    }

    /**
     * Wraps the row binding so onBindViewHolder can reach its item model through getBinding.
     */
    class GiftViewHolder extends org.welvalor.support.holder.BindingViewHolder<AdapterMyGiftItemBinding> {
        public GiftViewHolder(AdapterMyGiftItemBinding binding) {
            super(binding);
        }
    }
}
