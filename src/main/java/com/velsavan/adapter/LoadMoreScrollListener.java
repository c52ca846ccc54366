/*
 * Starts a load when scrolling brings the adapter's last row, the footer, into view. It reads the
 * adapter's package-private flag, listener and state directly.
 */
package com.velsavan.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final LoadMoreAdapter adapter;

    LoadMoreScrollListener(LoadMoreAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (adapter.loadMoreEnabled &&
                adapter.loadMoreListener != null &&
                adapter.state != LoadMoreAdapter.STATE_COMPLETED) {

            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            int lastVisiblePosition = findLastVisiblePosition(lm);
            // This is the last adapter index, not a count: with 11 rows it is 10.
            int itemCount = lm.getItemCount() - 1;

            // Only LOADING fires a load, so a FAILED footer waits for a tap instead.
            if (lastVisiblePosition == itemCount && adapter.state == LoadMoreAdapter.STATE_LOADING) {
                adapter.loadMore();
            }

        }
    }

    private int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            if (layoutManager.getItemCount() > 0) {
                int[] lastVisibleItemPosition  = staggeredLayoutManager.findLastVisibleItemPositions((int[]) null);
                // Only the first span's last visible position is used.
                return lastVisibleItemPosition[0];
            }
            return 0;
        }
        // Any other layout manager gives 0, which matches only a list with one row.
        return 0;
    }
}
