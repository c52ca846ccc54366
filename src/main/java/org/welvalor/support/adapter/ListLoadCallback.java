/*
 * Page state lives in three fields. page holds the page being loaded and moves on only on success.
 * loading blocks a second load while one is pending. lastPageFull allows loading more only after a
 * full page. The subclass's loadPage must end every load with onLoaded, or loading stays set and
 * both pull-to-refresh and load-more stop. attach puts the hooks on the recycler view on first
 * use, and again only if a different view is returned.
 */
package org.welvalor.support.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.welvalor.support.decoration.ColorDivider;
import org.welvalor.support.widget.SuperRecyclerView;

import java.util.List;

/**
 * Loads a paged list into a {@link SuperRecyclerView}: the first page on start or pull-to-refresh,
 * the next one when the list is scrolled to its end, while the last page was full. The subclass
 * loads a page in {@link #loadPage(int)} and reports it with {@link #onLoaded}; it also makes and
 * binds the rows for the list's adapter. Several names stand for one member (subclasses override
 * any one of them): each forwards to the next, the last gives the default.
 */
public abstract class ListLoadCallback {

    /**
     * The first page loads as 1 and becomes 2 on success; scrolling to the end then loads 2, and
     * so on. A failure leaves the value unchanged, so the same page is asked for again.
     */
    private int page = 1;
    /**
     * Set by loadFrom and cleared by onLoaded, whatever the result.
     */
    private boolean loading;
    /**
     * Starts true so load-more is not blocked before the first result arrives.
     */
    private boolean lastPageFull = true;
    /**
     * The view the hooks were put on; attach compares against it so they are installed only once.
     */
    private SuperRecyclerView attached;

    public Context getContext() {
        return provideContext();
    }

    public Context provideContext() {
        return getRecyclerView().getContext();
    }

    public SuperRecyclerView getRecyclerView() {
        return provideRecyclerView();
    }

    public SuperRecyclerView provideRecyclerView() {
        return getSuperRecyclerView();
    }

    public SuperRecyclerView getSuperRecyclerView() {
        // A subclass must override this, getRecyclerView or provideRecyclerView, since attach and
        // onLoaded use the returned view without a null check.
        return null;
    }

    public int getPageSize() {
        return pageSize();
    }

    public int pageSize() {
        // Also the full-page threshold: a page with fewer items ends load-more.
        return 20;
    }

    public void loadPage(int page) {
        requestData(page);
    }

    public void requestData(int page) {
        onLoadPage(page);
    }

    public void onLoadPage(int page) {
        onLoad(page);
    }

    /**
     * The default chain ends here and loads nothing. A subclass must override one of these names
     * and call onLoaded when done.
     */
    public void onLoad(int page) {
    }

    public boolean isRefreshEnabled() {
        return canRefresh();
    }

    public boolean canRefresh() {
        return isPullToRefreshEnabled();
    }

    public boolean isPullToRefreshEnabled() {
        return true;
    }

    public boolean isLoadMoreEnabled() {
        return canLoadMore();
    }

    public boolean canLoadMore() {
        return true;
    }

    /** Whether an empty first page shows the empty page. */
    public boolean isEmptyViewEnabled() {
        return showEmptyView();
    }

    public boolean showEmptyView() {
        return isShowEmptyView();
    }

    public boolean isShowEmptyView() {
        return true;
    }

    /** Whether the loading page shows while the first page loads. */
    public boolean isAutoLoadEnabled() {
        return isAutoLoad();
    }

    public boolean isAutoLoad() {
        return isLoadingEnabled();
    }

    public boolean isLoadingEnabled() {
        return true;
    }

    /** Whether rows are parted by a 1dp grey line. */
    public boolean showDivider() {
        return false;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder(holder, position);
    }

    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public int getItemCount() {
        // The defaults give no rows; the subclass overrides these for its adapter.
        return 0;
    }

    public int getHeaderCount() {
        return headerCount();
    }

    public int headerCount() {
        return 0;
    }

    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    public boolean isFirstPage() {
        // True while the first page loads and still true after it fails; once it succeeds, page
        // moves to 2 and this gives false.
        return page == 1;
    }

    /** Loads the first page, showing the loading page when {@link #isAutoLoadEnabled()}. */
    public void startLoad() {
        attach();
        if (isAutoLoadEnabled()) {
            // Shows the loading page before loadPage is called, so a synchronous result can
            // replace it at once.
            attached.showLoading();
        }
        loadFrom(1);
    }

    public void startLoading() {
        startLoad();
    }

    public void start() {
        startLoad();
    }

    public void load() {
        startLoad();
    }

    public void apply() {
        startLoad();
    }

    /** Loads the first page again, showing the pull-to-refresh spinner. */
    public void refresh() {
        attach();
        // Shows the spinner here, since on its own it appears only when the user pulls.
        attached.getSwipeToRefresh().setRefreshing(true);
        loadFrom(1);
    }

    public void autoRefresh() {
        refresh();
    }

    /**
     * Ends a load. On success the page's data goes into list (the first page replaces it) and the
     * adapter shows it; a failed first page shows the error page, which retries on a tap.
     */
    @SuppressWarnings("unchecked")
    public void onLoaded(RecyclerView.Adapter adapter, List list, List data, boolean success) {
        // Cleared first so that even a failed load lets the next pull or scroll start another.
        loading = false;
        attach();
        // Turned off on every result, since either path could have set it.
        attached.getSwipeToRefresh().setRefreshing(false);
        if (!success) {
            if (page == 1) {
                // Only the first page shows the error page; a failed later page shows nothing and
                // is retried on the next scroll to the end.
                attached.showError(this::startLoad);
            }
            return;
        }
        if (page == 1) {
            // Cleared only on success, so a failed refresh leaves the old rows in list.
            list.clear();
        }
        if (data != null) {
            list.addAll(data);
        }
        // With page size 20, a page of 20 items keeps load-more on; 12 items or a null page turn
        // it off until a full page arrives again.
        lastPageFull = data != null && data.size() >= getPageSize();
        page++;
        // The first result sets the adapter on the view; later ones only notify it of the change.
        if (attached.getAdapter() != adapter) {
            attached.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Checks the whole list, not this page, so an empty later page still shows the content.
        if (list.isEmpty() && isEmptyViewEnabled()) {
            attached.showEmpty();
        } else {
            attached.showContent();
        }
    }

    public void setLoadResult(RecyclerView.Adapter adapter, List list, List data, boolean success) {
        onLoaded(adapter, list, data, success);
    }

    public void onDataLoaded(RecyclerView.Adapter adapter, List list, List data, boolean success) {
        onLoaded(adapter, list, data, success);
    }

    public void onLoadFinished(RecyclerView.Adapter adapter, List list, List data, boolean success) {
        onLoaded(adapter, list, data, success);
    }

    public void onPageLoaded(RecyclerView.Adapter adapter, List list, List data, boolean success) {
        onLoaded(adapter, list, data, success);
    }

    public void loadData(RecyclerView.Adapter adapter, List list, List data, boolean success) {
        onLoaded(adapter, list, data, success);
    }

    /**
     * With append, adds items made here (not a loaded page) to the end of list and shows them,
     * leaving the paging as it is; without, ends a load like {@link #onLoaded}.
     */
    @SuppressWarnings("unchecked")
    public void appendItems(RecyclerView.Adapter adapter, List list, List data, boolean success, boolean append) {
        if (!append) {
            onLoaded(adapter, list, data, success);
            return;
        }
        // Unlike onLoaded, data must not be null here; page, loading and lastPageFull are left as
        // they are.
        list.addAll(data);
        attach();
        if (attached.getAdapter() != adapter) {
            attached.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        attached.showContent();
    }

    private void loadFrom(int page) {
        this.page = page;
        // Set before loadPage is called, so a loadPage that calls onLoaded at once still ends with
        // loading cleared.
        loading = true;
        loadPage(page);
    }

    private void attach() {
        SuperRecyclerView view = getRecyclerView();
        // Returns early for the same view, so repeated calls add no second divider, refresh
        // listener or scroll listener.
        if (view == attached) {
            return;
        }
        attached = view;
        // Keeps any layout manager the caller set; a vertical list is only the default.
        if (view.getLayoutManager() == null) {
            view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }
        if (showDivider()) {
            view.addItemDecoration(new ColorDivider(view.getContext(), 0xffe5e5e5, 1));
        }
        view.getSwipeToRefresh().setEnabled(isRefreshEnabled());
        view.getSwipeToRefresh().setOnRefreshListener(() -> {
            // A pull while a load is pending only hides the spinner; the pending load's onLoaded
            // ends it.
            if (loading) {
                view.getSwipeToRefresh().setRefreshing(false);
                return;
            }
            loadFrom(1);
        });
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                ListLoadCallback.this.onScrolled(recyclerView, dx, dy);
                // Loads only when a downward scroll (dy > 0) has reached the bottom, no load is
                // pending and the last page was full.
                if (!loading && lastPageFull && isLoadMoreEnabled() && dy > 0
                        && !recyclerView.canScrollVertically(1)) {
                    // After a success, page already holds the next page number; after a failure it
                    // holds the failed page, which is retried.
                    loadFrom(page);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                ListLoadCallback.this.onScrollStateChanged(recyclerView, newState);
            }
        });
    }
}
