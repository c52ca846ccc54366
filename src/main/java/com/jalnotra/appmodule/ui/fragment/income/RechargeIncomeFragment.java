/*
 * Lists rebates earned from recharges, fetched with getRechargeIncome, as rows of date, game,
 * recharge amount and rebate. On each visible event it sets these headers and runs initList, which
 * attaches a GameListAdapter that gets its callback from pager, then calls pager.refresh(). The
 * pager's onLoad sends the UserSession user and token and passes the reply or the error to
 * onIncomeResult on the main thread. Successful data goes to the pager with the shared items list,
 * and bindRow reads that list to fill each row.
 */
package com.jalnotra.appmodule.ui.fragment.income;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.app.AppFragment;
import com.jalnotra.appmodule.adapter.GameListAdapter;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.IncomeFragmentBinding;
import com.jalnotra.appmodule.databinding.IncomeItemBinding;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.income.IncomeItem;
import com.jalnotra.appmodule.http.bean.income.JSONIncome;
import com.jalnotra.appmodule.holder.IncomeViewHolder;
import com.jalnotra.appmodule.model.TableHeaders;
import com.jalnotra.appmodule.model.TableRow;
import com.jalnotra.appmodule.user.UserSession;
import com.jalnotra.appmodule.ui.activity.LoginActivity;
import com.trello.rxlifecycle.android.FragmentEvent;

import org.welvalor.http.RetrofitClient;
import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.widget.SuperRecyclerView;
import org.welvalor.support.widget.ToastBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargeIncomeFragment
        extends AppFragment<IncomeFragmentBinding> {

    private GameListAdapter adapter;

    /**
     * Backs the table: its size is the item count and bindRow indexes it by position. It is filled
     * only through pager.onLoadFinished on success, not by shown code directly.
     */
    List<IncomeItem> items = new ArrayList<>();
    private TableHeaders headers;

    /**
     * 返回页面布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income;
    }

    @Override
    protected void onFragmentVisible(boolean visible) {
        super.onFragmentVisible(visible);
        // Not guarded against repeats, so each visible event recreates the headers and adapter and
        // reloads the data.
        if(visible){
            headers = new TableHeaders();
            headers.setDate("日期");
            headers.setTitle("游戏");
            headers.setType("充值");
            headers.setValue("返利");
            ui.setHeaders(headers);
            initList();
        }
    }

    /**
     * Paging callback: refresh and load-more are off, auto-load is on, pages of 20 rows.
     */
    private ListLoadCallback pager = new ListLoadCallback() {
        @Override
        public Context getContext() {
            // The hosting activity, null while the fragment is detached; inflation and the
            // UserSession calls rely on it.
            return getActivity();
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
        public SuperRecyclerView getRecyclerView() {
            return ui.recyclerView;
        }

        @Override
        public boolean isAutoLoad() {
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated with attachToRoot false; the RecyclerView attaches the view itself.
            IncomeItemBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(getContext())
                    , R.layout.adapter_income_item
                    , viewGroup
                    , false);
            return new IncomeViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            if (holder instanceof IncomeViewHolder) {
                // A TableRow is made once per holder and then reused, with bindRow overwriting its
                // fields.
                if (((IncomeViewHolder) holder).getBinding().getRow() == null) {
                    ((IncomeViewHolder) holder).getBinding().setRow(new TableRow());
                }
                bindRow((IncomeViewHolder) holder, ((IncomeViewHolder) holder).getBinding().getRow(), pos);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getPageSize() {
            return 20;
        }

        @Override
        public void onLoad(int page) {
            // If not logged in, the login screen opens and no request is sent, so this attempt
            // never reaches onLoadFinished.
            if (!UserSession.getInstance(getContext()).isLogin()) {
                new Navigator()
                        .open(getContext(), LoginActivity.class);
            } else {
                String user = UserSession.getInstance(getContext()).getUser();
                // The chain subscribes on the io scheduler, observes on the main thread and stops
                // delivery at the fragment's DESTROY event.
                String token = UserSession.getInstance(getContext()).getToken();

                ((ApiService) RetrofitClient.create(ApiService.class)
                        .build())
                        .getRechargeIncome(user, token)
                        .compose(getRxFragment()
                                .bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(x -> x)
                        .subscribe(s -> {
                            // Success passes a null throwable and failure passes a null result
                            // into the same onIncomeResult.
                            deliverIncome(s);
                        }, throwable -> {
                            deliverError(throwable);
                        });
            }
        }

        private void deliverError(Throwable throwable) {
            onIncomeResult(null, throwable);
        }

        private void deliverIncome(JSONIncome s) {
            onIncomeResult(s, null);
        }
    };

    private void initList() {

        ui.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new GameListAdapter() {

            @Override
            protected ListLoadCallback getCallback() {
                return pager;
            }
        };

        // Placed after the setup because a successful reply hands the adapter field to the pager.
        pager.refresh();
    }

    /**
     * A result of 0 hands adapter, items and getData() to the pager as a success. 1037 ends the
     * load as failed, marks the session logged out, toasts a login-expired message and opens
     * LoginActivity. Any other code toasts getError() and ends as failed. A null result only ends
     * the load as failed.
     */
    final void onIncomeResult(JSONIncome result, Throwable t) {
        if (result != null) {
            if (result.getResult() == 0) {
                pager.onLoadFinished(adapter, items, result.getData(), true);
            } else if (result.getResult() == 1037) {
                pager.onLoadFinished(null, null, null, false);
                // Updates the same UserSession that onLoad consults through isLogin.
                UserSession.getInstance(getContext()).setLogin(false);
                ToastBuilder.make(this, "登录失效").show();
                new Navigator()
                        .open(getContext(), LoginActivity.class);
            } else {
                ToastBuilder.make(this, result.getError()).show();
                pager.onLoadFinished(null, null, null, false);
            }
        } else {
            pager.onLoadFinished(null, null, null, false);
        }
    }

    /**
     * Fills the reused TableRow from items.get(pos), showing the game, the recharge amount and the
     * rebate.
     */
    final void bindRow(IncomeViewHolder receiver, TableRow row, int pos) {
        IncomeItem record = items.get(pos);

        row.setDate(formatDate(record.getCreate_at()));
        // TextUtils.isEmpty is true for null and for "", and both cases show a fixed label instead
        // of a game name.
        row.setTitle(TextUtils.isEmpty(record.getGame()) ?"手游快返助手":record.getGame());
        // Concatenating with "" turns the charge value into text for the recharge column.
        row.setType("" + record.getCharge_value());
        // The rebate is always prefixed, so '2' shows as '+2', and it uses one fixed color.
        row.setValue("+" + record.getValue());
        row.setValueColor(Color.parseColor("#25c86a"));
    }

    /**
     * Produces 'MM-dd HH:mm' from an epoch string. A 10-character value is taken as seconds and
     * padded with "000" to milliseconds (n s to n × 1000 ms), while 13-digit values pass
     * unchanged.
     */
    private String formatDate(String s) {
        if (s != null && s.length() == 10) {
            s = s + "000";
        }
        // A null or non-numeric string makes parseLong throw NumberFormatException, which
        // propagates out of bindRow.
        long l = Long.parseLong(s);
        // The formatter is new on each call and uses the default locale and time zone.
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(l));
    }

}
