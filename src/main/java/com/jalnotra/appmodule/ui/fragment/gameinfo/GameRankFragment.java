/*
 * Shows a ranked list of accounts for one game. When the fragment becomes visible it reads a
 * game-info JSON string from its arguments to get an app id, builds a GameListAdapter whose
 * callback is the listener field, and starts that listener. The listener's onLoad asks ApiService
 * for the rank data on an IO thread and delivers the result on the main thread to onRankLoaded.
 * onRankLoaded reports success or failure through onLoadFinished together with the shared
 * rankList. Each row is filled by bindRankItem into a RankItemModel, and the first three positions
 * get their own badge colours.
 */
package com.jalnotra.appmodule.ui.fragment.gameinfo;

import android.content.Context;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.adapter.GameListAdapter;
import com.jalnotra.appmodule.databinding.AdapterGameInfoRankBinding;
import com.jalnotra.appmodule.databinding.GameRankBinding;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.gameinfodata.JSONGameInfo;
import com.jalnotra.appmodule.http.bean.gameinforank.GameRankData;
import com.jalnotra.appmodule.http.bean.gameinforank.JSONGameRank;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.welvalor.http.RetrofitClient;
import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.holder.BindingViewHolder;
import org.welvalor.support.widget.ScrollFloatingLayout;
import org.welvalor.support.widget.SuperRecyclerView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GameRankFragment extends GameFragment<GameRankBinding> {


    private GameListAdapter adapter = null;
    private JSONGameInfo gameInfo;
    /**
     * Handed to onLoadFinished with every successful response and read back by getItemCount and
     * bindRankItem, so its items are expected to be GameRankData.
     */
    List rankList = new ArrayList();
    String appId;
    /**
     * Sent to getGameRank as the string "20"; getPageSize reports the same size separately as the
     * int 20.
     */
    String pageSize = "20";

    @Override
    public boolean shouldIntercept() {
        // True only while the inner RecyclerView is at its top, as judged by
        // ScrollFloatingLayout.isScrollTop.
        return ScrollFloatingLayout.isScrollTop(ui.recyclerView.getRecyclerView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_rank;
    }

    @Override
    protected void onFragmentVisible(boolean isVisibleToUser) {
        super.onFragmentVisible(isVisibleToUser);
        if (isVisibleToUser) {
            // If the argument is missing or empty, gameInfo and appId keep their earlier values,
            // which are null on the first visit, and the request still goes out with that appId.
            String value = getArguments().getString("IntentGsonGameInfoString");
            if (!TextUtils.isEmpty(value)) {
                gameInfo = new Gson().fromJson(value, JSONGameInfo.class);
                // Uses the app id of the first data entry, so getData() must hold at least one
                // element or get(0) throws.
                appId = gameInfo.getData().get(0).getAppid();
            }

            ui.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // A new adapter is built on every visible transition; its getCallback hands back
            // listener so the adapter can call into the load, view-type and binding methods below.
            adapter = new GameListAdapter() {
                @Override
                protected ListLoadCallback getCallback() {
                    return listener;
                }
            };
            // Runs after adapter is assigned, because onRankLoaded passes adapter to
            // onLoadFinished.
            listener.start();
        }
    }


    private ListLoadCallback listener = new ListLoadCallback() {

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
        public boolean isRefreshEnabled() {
            return false;
        }

        @Override
        public boolean isLoadMoreEnabled() {
            return false;
        }

        @Override
        public boolean isLoadingEnabled() {
            return true;
        }

        @Override
        public int getItemCount() {
            return rankList.size();
        }

        // The page index i is not used: every call requests the same appId and pageSize.
        // bindUntilEvent(DESTROY) ends the subscription when the fragment is destroyed, and
        // observeOn(mainThread) makes handleRank and handleError run on the UI thread.
        @Override
        public void onLoad(int i) {

            ((ApiService) RetrofitClient.get(ApiService.class).getApi())
                    .getGameRank(appId, pageSize)
                    .compose(getRxFragment().<JSONGameRank>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> {
                    })
                    .subscribe(this::handleRank, this::handleError);
        }

        private void handleRank(JSONGameRank game) {
            onRankLoaded(game, null);
        }

        private void handleError(Throwable error) {
            onRankLoaded(null, error);

        }

        @Override
        public int getItemViewType(int i) {
            // Only one row type exists, so every holder is a RankViewHolder.
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
            final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.adapter_game_info_rank, viewGroup, false);
            return new RankViewHolder((AdapterGameInfoRankBinding) binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
            if (vh instanceof RankViewHolder) {
                //        代表当前的Item是内容
                final AdapterGameInfoRankBinding binding = ((RankViewHolder) vh).getBinding();
                // A recycled holder keeps its model, so a new RankItemModel is made once per
                // holder and then refilled on each bind.
                if (binding.getModel() == null) {
                    binding.setModel(new RankItemModel());
                }
                bindRankItem(binding.getModel(), i);
            }

        }
    };

    /**
     * Success needs both a non-null result and non-null data; anything else, including any error,
     * is reported as a failure with nulls and false, and the Throwable itself is not examined.
     */
    private void onRankLoaded(JSONGameRank result, Throwable error) {
        if (result != null && result.getData() != null) {
            listener.onLoadFinished(adapter, rankList, result.getData(), true);
        } else {
            listener.onLoadFinished(null, null, null, false);
        }
    }

    class RankViewHolder extends BindingViewHolder<AdapterGameInfoRankBinding> {
        public RankViewHolder(AdapterGameInfoRankBinding binding) {
            super(binding);
        }
    }


    /**
     * position is zero-based and indexes rankList directly; the shown rank is position + 1, so
     * position 0 shows "1". Positions 0 to 2 get a fixed badge colour with white text. All later
     * rows get rankColor 0, which is fully transparent, and grey text.
     */
    private void bindRankItem(RankItemModel model, int position) {
        GameRankData rank = (GameRankData) rankList.get(position);
        model.setPhoto(rank.getPhoto());
        model.setRank((position + 1) + "");
        model.setAccount(rank.getAccount());
        model.setLoginCount(rank.getLogin_count());
        switch (position) {
            case 0:
                model.setRankColor(Color.parseColor("#fd6e74"));
                model.setTextColor(Color.WHITE);
                break;
            case 1:
                model.setRankColor(Color.parseColor("#18b4ed"));
                model.setTextColor(Color.WHITE);
                break;
            case 2:
                model.setRankColor(Color.parseColor("#f1bd00"));
                model.setTextColor(Color.WHITE);
                break;
            default:
                model.setRankColor(0);
                model.setTextColor(Color.parseColor("#7e7e7e"));
                break;
        }
    }


    /**
     * Each setter stores its value and then calls notifyPropertyChanged with an integer id, so
     * views bound to that property refresh.
     */
    public class RankItemModel extends BaseObservable {
        private String rank;
        private String loginCount;
        private int rankColor = 0;
        private int textColor = 0;
        private String account;
        private String photo;

        @Bindable
        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
            notifyPropertyChanged(60);
        }

        @Bindable
        public String getLoginCount() {
            return loginCount;
        }

        public void setLoginCount(String loginCount) {
            this.loginCount = loginCount;
            notifyPropertyChanged(14);
        }

        @Bindable
        public int getRankColor() {
            return rankColor;
        }

        public void setRankColor(int rankColor) {
            this.rankColor = rankColor;
            notifyPropertyChanged(7);
        }

        @Bindable
        public int getTextColor() {
            return textColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
            notifyPropertyChanged(79);
        }

        @Bindable
        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
            notifyPropertyChanged(54);
        }

        @Bindable
        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
            notifyPropertyChanged(4);
        }
    }
}
