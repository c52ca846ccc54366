/*
 * Base fragment for a swipeable, paged list. initContentView wires the refresh layout, a vertical
 * RecyclerView and the adapter. onActivityCreated then builds the subclass's view model, observes
 * its paging results and starts the first load. Swipe refresh, load-more and item taps return
 * through RefreshListener, LoadAfterListener and ItemListener to the view model and onItemClick.
 * Subclasses decide whether refresh is on, map items to FeedbackItem rows and may add an item
 * decoration.
 */
package com.jalnotra.assistant.ui.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnotra.assistant.R;
import com.velsavan.adapter.FeedbackItem;
import com.velsavan.adapter.LoadMoreAdapter;

import java.util.List;

public abstract class RefreshableListFragment<T> extends MultiStateFragment {
    protected SwipeRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected LoadMoreAdapter mAdapter;
    protected ListViewModel<T> mViewModel;

    @Override
    @SuppressLint("InflateParams")
    protected View createContentView(LayoutInflater inflater) {
        // Inflated with no parent, hence the lint suppression; the root layout params in the XML
        // have no parent to be resolved against.
        View view = inflater.inflate(R.layout.abc_refreshable_list, null, false);
        return view;
    }

    @Override
    protected void initContentView(View view) {
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        SwipeRefreshLayout layout = mRefreshLayout;
        layout.setColorSchemeResources(R.color.color_refresh_scheme);
        layout.setOnRefreshListener(new RefreshListener(this));
        // With isRefreshEnabled false the swipe gesture is off; createAdapter checks the same flag
        // for load-more.
        layout.setEnabled(isRefreshEnabled());
        RecyclerView recyclerView = mRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        mAdapter = createAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        // Precondition: mViewModel is assigned only in onActivityCreated, so calling this earlier
        // throws NullPointerException.
        mViewModel.loadInitial();
    }

    protected final LoadMoreAdapter getAdapter() {
        return mAdapter;
    }

    protected final ListViewModel<T> getViewModel() {
        return mViewModel;
    }

    public LoadMoreAdapter createAdapter() {
        // Starts with a null item list and gains its rows later.
        LoadMoreAdapter adapter = new LoadMoreAdapter(null);
        // Load-more is tied to the refresh flag rather than to a separate switch, so a fragment
        // with refresh off gets neither feature.
        if (isRefreshEnabled()) {
            adapter.enableLoadMore();
            adapter.setLoadMoreListener(new LoadAfterListener(this));
        }
        adapter.setBinder(new ItemListener(this));
        return adapter;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The view model is created only here, and loadData and both listeners dereference it, so
        // they depend on this having run first.
        mViewModel = createViewModel();
        // The fragment is the lifecycle owner, so LiveData stops delivering once the fragment is
        // destroyed.
        mViewModel.getPagingResult().observe(this, new LoadStateObserver<>(this));
        mViewModel.loadInitial();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached view lookups so views from the destroyed hierarchy are not handed out after
        // the view is recreated.
        clearFindViewByIdCache();
    }

    public abstract List<FeedbackItem> mapItems(List<? extends T> items);

    public abstract void onItemClick(Object item);

    public abstract View findCachedViewById(int id);

    /**
     * Default adds no decoration; initContentView skips a null result.
     */
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    public abstract ListViewModel<T> createViewModel();

    /**
     * Read by both initContentView and createAdapter, so it switches swipe refresh and load-more
     * on or off together.
     */
    public abstract boolean isRefreshEnabled();
}
