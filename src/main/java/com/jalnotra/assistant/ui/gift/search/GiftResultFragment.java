/*
 * Shows gift search results for one keyword in a multi-state container. onCreate reads the keyword
 * from the arguments that newInstance sets, and onActivityCreated binds the activity-scoped
 * GiftSearchViewModel, observes its gifts through StateObserver and starts the first fetch.
 * StateObserver reaches the private display methods through the static bridges, and search reruns
 * the query in place. Looked-up views are cached until the view is destroyed.
 */
package com.jalnotra.assistant.ui.gift.search;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ViewIds;
import com.jalnotra.assistant.R;
import com.jalnotra.assistant.bean.GiftForSearch;
import com.jalnotra.assistant.ui.base.MultiStateFragment;
import com.velsavan.adapter.LoadMoreAdapter;

import java.util.HashMap;
import java.util.List;

public final class GiftResultFragment extends MultiStateFragment {

    public static final Companion Companion = new Companion();

    // For Kotlin callers, which read GiftResultFragment.Companion as the nested class.
    public static GiftResultFragment newInstance(String keyword) {
        return Companion.newInstance(keyword);
    }

    /**
     * Shared with the activity and with any fragment that asks the same provider; null until
     * onActivityCreated runs.
     */
    private GiftSearchViewModel viewModel;

    /**
     * Read from the "KEYWORD" argument; reused by loadData, so a retry repeats the first
     * keyword, not later ones passed to search.
     */
    private String keyword;
    /**
     * Maps view ids to found views; cleared in onDestroyView so views from a destroyed layout are
     * not handed out again.
     */
    private HashMap viewCache;

    /**
     * Static bridges that let StateObserver reach the private state-switching methods.
     */
    public static final void onGiftsLoaded(GiftResultFragment fragment, List list) {
        fragment.showGifts(list);
    }

    public static final void onError(GiftResultFragment fragment) {
        fragment.showError();
    }

    public static final void onEmptyResult(GiftResultFragment fragment) {
        fragment.showEmpty();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        String keyword = arguments.getString("KEYWORD");
        this.keyword = keyword;
    }

    @Override
    protected void loadData() {
        this.viewModel.fetchGifts(this.keyword);
    }

    @Override
    protected void initContentView(View view) {
        RecyclerView recyclerView = (RecyclerView)this.findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Orientation 1 is DividerItemDecoration.VERTICAL, so a line is drawn between the rows of
        // the vertical list.
        DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(), 1);
        Drawable drawable = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.divider_horizontal_offset_both_16);
        divider.setDrawable(drawable);
        recyclerView.addItemDecoration(divider);
    }

    @Override
    @SuppressLint({"InflateParams"})
    protected View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.abc_list, null, false);
        return view;
    }

    public final void search(String keyword) {
        // Shows the loading state first; the result arrives later through the same observer.
        this.showLoading();
        this.viewModel.fetchGifts(keyword);
    }

    private final void showGifts(List<GiftForSearch> gifts) {
        // An empty list is treated like a Nil result and shows the empty state.
        if(!gifts.isEmpty()) {
            this.showContent();
            List<GiftSearchItem> items = GiftSearchItem.Companion.fromGifts(gifts);
            // A new adapter for each result replaces the old list rather than appending to it.
            LoadMoreAdapter adapter = new LoadMoreAdapter(items);
            adapter.setBinder(new ItemClickListener(this));
            RecyclerView recyclerView = (RecyclerView)this.findViewById(ViewIds.recyclerView);
            recyclerView.setAdapter(adapter);
        } else {
            this.showEmpty();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = this.getActivity();
        ViewModel model = ViewModelProviders.of(activity).get(GiftSearchViewModel.class);
        this.viewModel = (GiftSearchViewModel)model;
        this.viewModel.getGiftsLiveData().observe(this, new StateObserver<>(this));
        // The first fetch starts here, once the view model exists; loadData also depends on
        // viewModel being set.
        this.viewModel.fetchGifts(this.keyword);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }

    public View findViewById(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Ids are boxed as Integer keys; a missing or null entry falls through to a fresh lookup,
        // so a view that was not found is searched for again on each call.
        View view = (View)this.viewCache.get(id);
        if(view == null) {
            View root = this.getView();
            if(root == null) {
                // Before the view is created or after it is gone there is nothing to search, and
                // nothing is cached.
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void clearFindViewByIdCache() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public static final class Companion {

        public final GiftResultFragment newInstance(String keyword) {
            GiftResultFragment fragment = new GiftResultFragment();
            Bundle bundle = new Bundle();
            bundle.putString("KEYWORD", keyword);
            fragment.setArguments(bundle);
            return fragment;
        }

        private Companion() {
        }
    }
}
