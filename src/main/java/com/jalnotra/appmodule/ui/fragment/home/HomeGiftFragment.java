/*
 * Home tab that lists gift packs, with an optional banner carousel as its first row. On the first
 * visible transition it builds a GameListAdapter and starts listener; each visible transition also
 * wires the search button to open SearchActivity. The listener requests gift pages by index, and
 * onGiftListLoaded keeps the banner list from the first response that carries one. It then passes
 * the gift data to onLoadFinished along with giftList. When banners is non-empty, row 0 is the
 * banner (view type 1) and every gift row is shifted down by one.
 */
package com.jalnotra.appmodule.ui.fragment.home;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotra.appmodule.R;
import com.jalnotra.appmodule.adapter.GameListAdapter;
import com.jalnotra.appmodule.app.AppFragment;
import com.jalnotra.appmodule.contants.Navigator;
import com.jalnotra.appmodule.databinding.AdapterGiftListItemBinding;
import com.jalnotra.appmodule.databinding.AdapterNormalBannerItemBinding;
import com.jalnotra.appmodule.databinding.BannerItemBinding;
import com.jalnotra.appmodule.databinding.FragmentHomeGiftBinding;
import com.jalnotra.appmodule.holder.BannerViewHolder;
import com.jalnotra.appmodule.holder.GiftViewHolder;
import com.jalnotra.appmodule.http.api.ApiService;
import com.jalnotra.appmodule.http.bean.giftlist.GiftListData;
import com.jalnotra.appmodule.http.bean.giftlist.JSONGiftList;
import com.jalnotra.appmodule.http.bean.recommend.DownData;
import com.jalnotra.appmodule.model.GiftItemModel;
import com.jalnotra.appmodule.ui.activity.SearchActivity;
import com.jalnotra.appmodule.launcher.GameLauncher;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.welvalor.banner.holder.PageHolder;
import org.welvalor.banner.holder.HolderCreator;
import org.welvalor.banner.listener.OnItemClickListener;
import org.welvalor.http.RetrofitClient;
import org.welvalor.support.adapter.ListLoadCallback;
import org.welvalor.support.holder.BindingViewHolder;
import org.welvalor.support.widget.SuperRecyclerView;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeGiftFragment extends AppFragment<FragmentHomeGiftBinding> {

    /**
     * Null until the first visible transition, which lets onFragmentVisible build the list and
     * start loading only once.
     */
    private GameListAdapter adapter = null;

    List giftList = new ArrayList();

    /**
     * Stays null until a response includes banners, and after that it is never replaced.
     */
    List banners = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_gift;
    }

    @Override
    protected void onFragmentVisible(boolean isVisibleToUser) {
        super.onFragmentVisible(isVisibleToUser);
        if (isVisibleToUser) {
            if (adapter == null) {
                ui.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                adapter = new GameListAdapter() {
                    @Override
                    protected ListLoadCallback getCallback() {
                        return listener;
                    }
                };
                listener.start();
            }
            // Set on every visible transition; each call replaces the previous click listener.
            ui.searchButton.setOnClickListener(this::openSearch);
        }
    }

    private void openSearch(View v) {
        new Navigator().start(getContext(), SearchActivity.class);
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
            return true;
        }

        @Override
        public boolean isLoadMoreEnabled() {
            return true;
        }

        @Override
        public boolean isLoadingEnabled() {
            return true;
        }

        @Override
        public int getItemCount() {
            // With a non-empty banner list and 20 gifts this gives 1 + 20 = 21 rows, however many
            // banners there are, because all banners share a single carousel row.
            int bannerCount = banners != null && banners.size() > 0 ? 1 : 0;
            return bannerCount + giftList.size();
        }

        @Override
        public int getHeaderCount() {
            // Uses the same test as getItemCount, so the header count and the extra row always
            // agree.
            return banners != null && banners.size() != 0 ? 1 : 0;
        }

        @Override
        public int getItemViewType(int i) {
            // Only adapter position 0 with banners present gets type 1; every other row is a gift
            // row.
            return (banners != null && banners.size() > 0 && i == 0) ? 1 : 0;
        }

        // The page index i is sent as a string together with a fixed user id. The request is bound
        // to the fragment's DESTROY event and delivered on the main thread.
        @Override
        public void onLoad(int i) {

            ((ApiService) RetrofitClient.get(ApiService.class).getApi())
                    .getGiftList(i + "", "demo_user")
                    .compose(getRxFragment().<JSONGiftList>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(() -> {
                    })
                    .subscribe(this::handleGift, this::handleError);
        }

        private void handleGift(JSONGiftList game) {
            onGiftListLoaded(game, null);
        }

        private void handleError(Throwable error) {
            onGiftListLoaded(null, error);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            // Stays null for any type other than 0 or 1, but getItemViewType only produces those
            // two.
            BindingViewHolder viewHolder = null;
            switch (type) {
                case 0://        代表当前的Item是内容
                    final ViewDataBinding binding0 = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.adapter_gift_list_item, viewGroup, false);
                    viewHolder = new GiftViewHolder((AdapterGiftListItemBinding) binding0);
                    break;
                case 1:
                    final ViewDataBinding binding1 = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.adapter_normal_banner_item, viewGroup, false);
                    viewHolder = new BannerViewHolder((AdapterNormalBannerItemBinding) binding1);
                    break;
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
            //        代表当前的Item是内容
            if (vh instanceof GiftViewHolder) {
                final AdapterGiftListItemBinding binding = (AdapterGiftListItemBinding) ((GiftViewHolder) vh).getBinding();
                if (binding.getModel() == null) {
                    binding.setModel(new GiftItemModel());
                }
                // the banner row, when shown, takes position 0
                int bannerSize = banners != null && banners.size() != 0 ? 1 : 0;
                // Converts the adapter position into a giftList index; with a banner, position 1
                // maps to index 0.
                bindGiftItem(binding.getModel(), i - bannerSize);
            } else if (vh instanceof BannerViewHolder) {
                // Pages, indicator, auto-turning and the click listener are all set again on every
                // bind of the banner row.
                bindBanner((BannerViewHolder) vh);
            }

        }
    };


    private void onGiftListLoaded(JSONGiftList result, Throwable error) {
        // Success needs the result, its data and its downdata list all to be non-null; otherwise
        // failure is reported with nulls and false.
        if (result != null && result.getData() != null && result.getData().getDowndata() != null) {

            // Banners are copied only while banners is still null, so banners from later pages are
            // ignored. A first response with an empty banner list leaves banners empty for good,
            // and then no banner row is ever shown.
            if (result.getData().getBanners() != null && banners == null) {
                banners = new ArrayList();
                banners.addAll(result.getData().getBanners());
            }
            listener.onLoadFinished(adapter, giftList, result.getData().getDowndata(), true);
        } else {

            listener.onLoadFinished(null, null, null, false);
        }
    }

    private void bindBanner(BannerViewHolder vh) {
        vh.getBinding().banner
                .setPages(new HolderCreator() {
                    @Override
                    public BannerItemHolder createHolder() {
                        return new BannerItemHolder();
                    }
                }, banners)
                .setPageIndicator(6, 6, new int[]{R.drawable.shape_banner_indicator_unselect, R.drawable.shape_banner_indicator_selected});
        vh.getBinding().banner.startTurning(4000L);

        vh.getBinding().banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // The index i from the carousel is used directly into banners, whose items are
                // cast to DownData. The app id, init package and version passed to GameLauncher
                // come from that item.
                GameLauncher.launch(getActivity(),
                        ((DownData) banners.get(i)).getAppid(),
                        ((DownData) banners.get(i)).getInit_package(),
                        ((DownData) banners.get(i)).getVersion(),
                        false,
                        true);
            }
        });
    }


    private void bindGiftItem(GiftItemModel model, int position) {
        GiftListData data = (GiftListData) giftList.get(position);
        model.setGame(data.getGame());
        model.setPic(data.getPic());
        model.setCount(data.getCount());
        model.setLatest(data.getLatest());
        model.setAppid(data.getAppid());
    }

    /**
     * Builds one carousel page. createView inflates the layout without a parent and keeps the
     * binding, and updateUI needs that binding, so createView must run first for each holder.
     */
    private class BannerItemHolder implements PageHolder<DownData> {
        private BannerItemBinding binding;

        @Override
        public View createView(Context context) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.adapter_banner_item, null, false);

            return binding.getRoot();
        }

        @Override
        public void updateUI(Context context, int i, DownData data) {
            // Shows the banner item's pic value as the page image.
            binding.image.setImageURI(data.getPic());
        }

    }

}
