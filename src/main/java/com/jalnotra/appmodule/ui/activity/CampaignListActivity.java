/*
 * Shows a paged list of campaigns loaded from the server, with a page size of 20 reported to the
 * list helper. The anonymous ListLoadCallback is the hub: the GameListAdapter receives it through
 * getLoadCallback, and it creates rows, binds them and requests each page through ApiService.
 * Responses reach onCampaignLoaded on the main thread, which passes the adapter, the shared
 * campaignItems list and the new data to the callback's onLoaded. Each row then copies fields from
 * campaignItems into a CampaignItemState bound to the item layout.
 */
package com.jalnotra.appmodule.ui.activity;

import android.content.Context;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.adapter.GameListAdapter;
import com.jalnotra.appmodule.app.AppMaterialActivity;
import com.jalnotra.appmodule.databinding.CampaignItemBinding;
import com.jalnotra.appmodule.databinding.CampaignListBinding;
import com.jalnotra.appmodule.holder.CampaignViewHolder;
import com.jalnotra.appmodule.http.ApiConfig;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.campaign.CampaignItem;
import com.jalnotra.appmodule.http.bean.campaign.JSONCampaign;
import com.jalnotra.appmodule.user.UserSession;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.welvalor.http.RetrofitClient;
import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.widget.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CampaignListActivity extends AppMaterialActivity<CampaignListBinding> {

    /**
     * Backing list for every row: getItemCount returns its size, bindItem indexes into it by
     * position, and it is passed to onLoaded with each successful page.
     */
    List<CampaignItem> campaignItems = new ArrayList<CampaignItem>();

    private GameListAdapter adapter = null;

    @Override
    protected void onCreateActvity(Bundle savedInstanceState) {
        setStatusBarTintResource(R.color.colorPrimary);
        setDataBindingView(R.layout.act_campaign_list);
        initList();
    }

    private void initList() {
        this.ui.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is assigned before refresh, so onCampaignLoaded has it to pass on when the
        // first response arrives.
        this.adapter = new GameListAdapter() {
            @Override
            protected ListLoadCallback getLoadCallback() {
                return listController;
            }
        };
        // Starts the initial load; the response is handled later, on the main thread.
        listController.refresh();
    }


    /**
     * As a field initializer it already exists when initList runs from onCreateActvity.
     */
    final private ListLoadCallback listController = new ListLoadCallback() {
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
        public void onLoadPage(int pageIndex) {
            ApiService apiService = (ApiService) RetrofitClient.of(ApiConfig.class).create();
            // The page index is sent as a decimal string (page 2 becomes "2") together with the
            // current user id.
            apiService.getCampaignList("" + pageIndex, UserSession.get((Context) null).getUserId())
                    .compose(getRxActivity().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> {
                    })
                    .subscribe(this::onCampaignResult, this::onCampaignError);
        }

        @Override
        public boolean isRefreshEnabled() {
            return true;
        }

        @Override
        public boolean isLoadMoreEnabled() {
            return true;
        }

        @Override
        public boolean isAutoLoadEnabled() {
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity())
                    , R.layout.adapter_campaign_list_item, parent, false);
            return new CampaignViewHolder((CampaignItemBinding) binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // A row's state object is created once, when missing, and then reused, so each rebind
            // only overwrites its four fields.
            if (viewHolder instanceof CampaignViewHolder) {
                if (((CampaignViewHolder) viewHolder).getBinding().getItem() == null) {
                    ((CampaignViewHolder) viewHolder).getBinding().setItem(new CampaignItemState());
                }
                bindItem(((CampaignViewHolder) viewHolder).getBinding().getItem(), position);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the same view type, so one layout serves the whole list.
            return 0;
        }

        @Override
        public int getItemCount() {
            return campaignItems.size();
        }

        // Both the success and the error path call onCampaignLoaded, with the other argument null.
        final private void onCampaignResult(JSONCampaign pickResult) {
            onCampaignLoaded(pickResult, null);
        }

        final private void onCampaignError(Throwable throwable) {
            onCampaignLoaded(null, throwable);
        }
    };

    /**
     * A page counts as loaded only when the response exists, its result is 0 and its data is
     * non-null. Anything else, including an error, calls onLoaded with nulls and false.
     */
    private void onCampaignLoaded(JSONCampaign pickResult, Throwable throwable) {
        if (pickResult != null && pickResult.getResult() == 0 && pickResult.getData() != null) {
            this.listController.onLoaded(this.adapter,
                    this.campaignItems,
                    pickResult.getData(),
                    true);
        } else {
            this.listController.onLoaded(null, null, null, false);
        }
    }

    private void bindItem(CampaignItemState itemState, int position) {
        // position must be below campaignItems.size(), which is the count getItemCount reports.
        CampaignItem item = (CampaignItem) this.campaignItems.get(position);
        itemState.setHref(item.getHref());
        itemState.setPic(item.getPic());
        itemState.setTime(item.getTime());
        itemState.setTitle(item.getTitle());
    }

    /**
     * Observable row model for the item layout; every setter notifies the binding, so the row's
     * views update when a field changes.
     */
    public class CampaignItemState extends BaseObservable {
        private String title;
        private String href;
        private String pic;
        private String time;

        @Bindable
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
            this.notifyPropertyChanged(80);
        }

        @Bindable
        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
            this.notifyPropertyChanged(81);
        }

        @Bindable
        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
            // pic has no property id of its own, so all of the row's bindings refresh.
            this.notifyChange();
        }

        @Bindable
        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
            this.notifyPropertyChanged(41);
        }
    }

}
