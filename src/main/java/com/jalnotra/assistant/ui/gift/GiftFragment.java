/*
 * Builds the gift list screen: onCreateView inflates the layout, onViewCreated wires the reload
 * button, pull-to-refresh, a divider-decorated RecyclerView with a load-more adapter and the
 * search button, and onActivityCreated binds the GiftViewModel and starts the first page. Results
 * come back through PagingObserver, which drives the multi-state layout, the refresh spinner and
 * the adapter. The listener classes reach the view model and adapter through the static access$
 * getters, which throw while those fields are unset. Views are looked up through an id-keyed cache
 * that lasts for one view hierarchy.
 */
package com.jalnotra.assistant.ui.gift;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnotra.assistant.R;
import com.jalnotra.assistant.widget.DividerFactory;
import com.velsavan.adapter.LoadMoreAdapter;
import com.velsavan.widget.MultiStateLayout;

import app.common.ViewIds;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Gift list screen: a paged, pull-to-refresh list of gift boxes with a search button. View lookups
 * go through a per-fragment id cache that onDestroyView() clears.
 */
public final class GiftFragment extends androidx.fragment.app.Fragment {

    /**
     * Set in onActivityCreated() and read by the listeners through access$getViewModel$p, which either returns it
     * or throws, never null.
     */
    private GiftViewModel viewModel;

    /**
     * Created in onViewCreated, which the fragment lifecycle runs before onActivityCreated
     * registers PagingObserver, so the adapter is set before any result can be delivered.
     */
    private LoadMoreAdapter adapter;

    /**
     * Keys are view ids boxed as Integer; the map is created lazily on the first lookup.
     */
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.frag_gifts, viewGroup, false);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same
        // GiftViewModel and its page counter survive a configuration change.
        ViewModel viewModelProvider = ViewModelProviders.of(this).get(GiftViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModelProvider, "ViewModelProviders.of(this).get(T::class.java)");
        viewModel = (GiftViewModel) viewModelProvider;
        GiftViewModel viewModel2 = viewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        // With the fragment as lifecycle owner, results are delivered only while it is started,
        // and the observer is removed when it is destroyed.
        viewModel2.getPagingResult().observe(this, new PagingObserver(this));
        GiftViewModel viewModel3 = viewModel;
        if (viewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        // This runs on every onActivityCreated, so a recreated fragment asks for page 1 again even
        // when the retained view model already holds results.
        viewModel3.loadFirstPage();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        ((MultiStateLayout) _$_findCachedViewById(ViewIds.multi_state_layout)).setOnReloadClickListener(new ReloadClickListener(this));
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(ViewIds.refreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_refresh_scheme);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        DividerFactory.Companion dividerFactory = DividerFactory.companion;
        Context context = recyclerView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        recyclerView.addItemDecoration(dividerFactory.createDefaultDivider(context));
        // The adapter is built with a null argument and gets its rows later from PagingObserver,
        // through setItems or addItems.
        adapter = new LoadMoreAdapter(null);
        LoadMoreAdapter loadMoreAdapter = adapter;
        if (loadMoreAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // LoadMoreListener forwards the adapter's load-more requests to GiftViewModel.loadMore.
        loadMoreAdapter.enableLoadMore();
        LoadMoreAdapter loadMoreAdapter2 = adapter;
        if (loadMoreAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        loadMoreAdapter2.setLoadMoreListener(new LoadMoreListener(this));
        LoadMoreAdapter loadMoreAdapter3 = adapter;
        if (loadMoreAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // The binder is an ItemClickListener, which opens the game gift list for the tapped
        // GiftBox.
        loadMoreAdapter3.setBinder(new ItemClickListener(this));
        RecyclerView r1 = (RecyclerView) _$_findCachedViewById(ViewIds.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(r1, "recyclerView");
        LoadMoreAdapter loadMoreAdapter4 = adapter;
        if (loadMoreAdapter4 != null) {
            r1.setAdapter(loadMoreAdapter4);
            ((ImageButton) _$_findCachedViewById(ViewIds.search)).setOnClickListener(new SearchClickListener(this));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    // Finds a view in the fragment's root view, caching it by id.
    public View _$_findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View F = getView();
        // Nothing is cached when getView() gives no view, so later calls try again.
        if (F == null) {
            return null;
        }
        View findViewById = F.findViewById(i);
        // A null from findViewById is stored as well, but get() then returns null again, so the id
        // is looked up afresh on the next call.
        viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Called from onDestroyView() so that views from a previous root are not returned after the view is
     * rebuilt.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Gives callers GiftFragment.Companion.newInstance(), which takes no arguments because the
     * fragment reads none.
     */
    public static final class Companion {
        private Companion() {}

        public final GiftFragment newInstance() {
            return new GiftFragment();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * LoadMoreListener, RefreshListener and ReloadClickListener all go through this getter, so
     * none of them can act before onActivityCreated.
     */
    public static final GiftViewModel access$getViewModel$p(GiftFragment giftFragment) {

        GiftViewModel giftViewModel = giftFragment.viewModel;
        if (giftViewModel != null) {
            return giftViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        throw null;
    }

    /**
     * PagingObserver's only route to the adapter; it throws if onViewCreated has not yet created
     * one.
     */
    public static final LoadMoreAdapter access$getAdapter$p(GiftFragment giftFragment) {

        LoadMoreAdapter loadMoreAdapter = giftFragment.adapter;
        if (loadMoreAdapter != null) {
            return loadMoreAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }

    public static final Companion Companion = new Companion(null);
}
