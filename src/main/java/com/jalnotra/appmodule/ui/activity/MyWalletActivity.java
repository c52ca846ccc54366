/*
 * Lists the signed-in user's wallet entries below an optional header that shows the session's
 * income. onCreateActvity sets the layout, initList creates the adapter and starts pager, and
 * loadPage either opens LoginActivity when signed out or fetches the wallet with the session token
 * and account. onWalletLoaded hands a successful result to pager.onLoaded together with the shared
 * wallets list. While showHeader is true, adapter position 0 is the header and every other
 * position is shifted by one into wallets, so getItemViewType, getItemCount and onBindViewHolder
 * must agree on that offset.
 */
package com.jalnotra.appmodule.ui.activity;

import android.content.Context;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.adapter.GameListAdapter;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.WalletActivityBinding;
import com.jalnotra.appmodule.databinding.WalletItemBinding;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.wallet.JSONWallet;
import com.jalnotra.appmodule.http.bean.wallet.WalletItem;
import com.jalnotra.appmodule.user.UserSession;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.welvalor.support.widget.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyWalletActivity extends AppMaterialActivity<WalletActivityBinding> {

    /**
     * Holds WalletItem objects filled through pager.onLoaded; onBindViewHolder casts each element
     * to WalletItem, so nothing else may be added.
     */
    List wallets = new ArrayList();
    private GameListAdapter adapter = null;
    /**
     * Set to true here and not reassigned in this class; changing it moves every entry by one
     * adapter position.
     */
    boolean showHeader = true;

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {

        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_my_wallet);
        initList();
    }

    private void initList() {
        ui.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is tied to pager through getLoadCallback; pager is a field initializer, so
        // it already exists when this runs.
        adapter = new GameListAdapter() {
            @Override
            protected org.welvalor.support.adapter.ListLoadCallback getLoadCallback() {
                return pager;
            }
        };
        pager.startLoad();

    }

    private org.welvalor.support.adapter.ListLoadCallback pager = new org.welvalor.support.adapter.ListLoadCallback() {

        // View type ids produced by getItemViewType and matched in onCreateViewHolder.
        private final int typeHead = 0;
        private final int typeItem = 1;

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
            return 20;
        }

        @Override
        public void loadPage(int pageNum) {
            // When signed out, the login screen opens and no request is made, so onWalletLoaded is
            // not reached for this load.
            boolean sigin = UserSession.get(getContext()).isLogin();
            if (!sigin) {
                Navigator navigator = new Navigator();
                navigator.start(getContext(), LoginActivity.class);
            } else {
                final String token = UserSession.get(getContext()).getToken();
                final String account = UserSession.get(getContext()).getAccount();

                ApiService apiService = (ApiService) org.welvalor.http.RetrofitClient.with(ApiConfig.class).getService();
                // The request is dropped on activity destroy, runs on the io scheduler and
                // delivers on the main thread.
                apiService.getMyWallet(token, account)
                        .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(() -> {
                        })
                        .subscribe(wallet -> notifyWalletLoaded(wallet), error -> notifyLoadError(error));
            }
        }

        private void notifyWalletLoaded(JSONWallet wallet) {
            // Both subscriber callbacks funnel into onWalletLoaded, with the unused side passed as
            // null.
            onWalletLoaded(wallet, null);
        }

        private void notifyLoadError(Throwable error) {
            onWalletLoaded(null, error);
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
            RecyclerView.ViewHolder holder = null;

            if (viewType == typeHead) {
                ViewDataBinding dataBinding = inflate(R.layout.adapter_my_wallet_head, parent, false);
                View view = dataBinding.getRoot();
                TextView textView = (TextView) view.findViewById(R.id.m_wallet_income);
                // The income text is read from the session once, when the header holder is
                // created, not on each bind.
                textView.setText(UserSession.get(getContext()).getIncome());
                // The header has nothing to bind, so a plain ViewHolder is enough; the instanceof
                // check in onBindViewHolder skips it.
                holder = new RecyclerView.ViewHolder(view) {

                };
            } else if (viewType == typeItem) {
                ViewDataBinding binding = inflate(R.layout.adapter_wallet_item, parent, false);
                holder = new WalletViewHolder((WalletItemBinding) binding);
            }
            // An unknown viewType returns null; getItemViewType only produces typeHead or typeItem, which
            // keeps this from happening.
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof WalletViewHolder) {
                // With the header shown, adapter position 1 maps to wallets index 0; this must
                // match the +1 added in getItemCount().
                int realPosition = position;
                if (showHeader)
                    realPosition = position - 1;

                WalletItem item = (WalletItem) wallets.get(realPosition);

                ((WalletViewHolder) holder).getBinding().statusView.setStatus(getStatus(item));
                ((WalletViewHolder) holder).getBinding().statusView.setTime(item.getGot_time(), item.getExpired_time());

            }
        }

        // 1 = already used, 2 = expired, 0 = still valid
        private int getStatus(WalletItem item) {
            // Any parse failure, such as a null or non-numeric field, is caught and the entry is
            // reported as status 0.
            try {
                long expired = Long.parseLong(item.getExpired_time());
                long systime = Long.parseLong(item.getSys_time());
                long whenUsed = Long.parseLong(item.getTime_when_use());

                // Use is checked before expiry, so an entry that is both used and expired reports
                // 1.
                if (whenUsed != 0)
                    return 1;
                // For example, expired 100, sys_time 200 and time_when_use 0 give 2, while expired
                // 300 with the same other values falls through to 0.
                if (expired < systime)
                    return 2;

            } catch (Exception e) {
                e.printStackTrace();

            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header, and only while showHeader is true; every other
            // position is an entry.
            if (showHeader && position == 0)
                return typeHead;

            return typeItem;
        }

        @Override
        public int getItemCount() {
            // For example, 3 wallets with the header shown give 4 rows, and the last row, position
            // 3, binds wallets index 2.
            int count = wallets.size();
            if (showHeader)
                count += 1;
            return count;
        }
    };

    final void onWalletLoaded(JSONWallet wallet, Throwable error) {
        // A null response or null data reports a failed load; the error value plays no part in the
        // choice.
        if (wallet != null && wallet.getData() != null && wallet.getData() != null) {
            pager.onLoaded(adapter, wallets, wallet.getData(), true);
        } else {
            pager.onLoaded(null, null, null, false);
        }
    }


    /**
     * Wraps the entry binding so onBindViewHolder can reach its statusView through getBinding.
     */
    class WalletViewHolder extends org.welvalor.support.holder.BindingViewHolder<WalletItemBinding> {
        public WalletViewHolder(WalletItemBinding binding) {
            super(binding);
        }
    }
}
