/*
 * Stacks four views in one FrameLayout. The pull-to-refresh layout holding the list is added
 * first, then the loading, empty and error pages, so a visible page draws over the list. The list
 * itself is never hidden; showPage makes at most one page visible, and showContent hides all
 * three. The list's setup calls pass straight through to the inner list, and getRecyclerView and
 * getSwipeToRefresh expose the inner views for anything else.
 */
package org.welvalor.support.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import org.welvalor.support.widget.recyclersub.RecyclerEmptyLayout;
import org.welvalor.support.widget.recyclersub.RecyclerErrorLayout;
import org.welvalor.support.widget.recyclersub.RecyclerLoadingLayout;
import org.welvalor.support.widget.recyclersub.UIRecyclerView;

/**
 * A RecyclerView in a pull-to-refresh layout, with a loading, an empty and an error page laid over
 * it; one of the four shows at a time.
 */
public class SuperRecyclerView extends FrameLayout {

    /** The pull-to-refresh layout around the list. */
    public static class SwipeToRefresh extends SwipeRefreshLayout {

        public SwipeToRefresh(Context context) {
            super(context);
        }

        /** Starts a refresh only after a pull of twice the default distance. */
        public void setDistanceToTriggerSyncNew() {
            // 128 dp in pixels, truncated: at density 2.75 that is 352.
            setDistanceToTriggerSync((int) (128 * getResources().getDisplayMetrics().density));
        }
    }

    private final SwipeToRefresh swipeToRefresh;
    private final UIRecyclerView recyclerView;
    private final RecyclerLoadingLayout loadingLayout;
    private final RecyclerEmptyLayout emptyLayout;
    private final RecyclerErrorLayout errorLayout;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeToRefresh = new SwipeToRefresh(context);
        recyclerView = new UIRecyclerView(context);
        // Both layers fill the frame; LayoutParams here is FrameLayout's, reached through
        // inheritance.
        swipeToRefresh.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingLayout = new RecyclerLoadingLayout(context);
        emptyLayout = new RecyclerEmptyLayout(context);
        errorLayout = new RecyclerErrorLayout(context);
        // All pages start hidden, so the list shows until a show method is called; their order of
        // adding fixes their drawing order, later ones on top.
        for (View page : new View[]{loadingLayout, emptyLayout, errorLayout}) {
            page.setVisibility(GONE);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeToRefresh getSwipeToRefresh() {
        return swipeToRefresh;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void showLoading() {
        showPage(loadingLayout);
    }

    public void showEmpty() {
        showPage(emptyLayout);
    }

    /** Shows the error page; a tap on it runs retry. */
    public void showError(final Runnable retry) {
        // Each call replaces the previous listener, so only the latest retry runs; setting a click
        // listener also makes the page clickable.
        errorLayout.setOnClickListener(v -> retry.run());
        showPage(errorLayout);
    }

    public void showContent() {
        // null matches none of the pages, so all three are hidden.
        showPage(null);
    }

    private void showPage(View page) {
        // Every page is set on each call, so a page shown earlier is hidden when another is
        // chosen.
        loadingLayout.setVisibility(page == loadingLayout ? VISIBLE : GONE);
        emptyLayout.setVisibility(page == emptyLayout ? VISIBLE : GONE);
        errorLayout.setVisibility(page == errorLayout ? VISIBLE : GONE);
    }
}
