/*
 * Reuses page view holders in a ViewPager. When a page is destroyed, its holder goes into a FIFO
 * queue, and instantiateItem takes from that queue before calling createViewHolder. It then binds
 * the holder to the position. The holder itself serves as the page key and is matched to views by
 * the identity of its itemView.
 */
package com.velsavan.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Pager adapter that reuses the view holders of destroyed pages.
 */
public abstract class RecycledPagerAdapter<VH extends RecycledPagerAdapter.PagerViewHolder> extends PagerAdapter {
    private final Queue<VH> recycledViews = new LinkedList<>();
    private final SparseArray<VH> activeViews = new SparseArray<>();

    public abstract VH createViewHolder(ViewGroup container);

    public abstract void bindViewHolder(VH viewHolder, int position);

    public void onItemRecycled(VH viewHolder) {
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        VH viewHolder = (VH) view;
        activeViews.remove(position);
        container.removeView(viewHolder.itemView);
        // The holder is queued before onItemRecycled runs, so the hook sees a holder already
        // removed from the container.
        recycledViews.offer(viewHolder);
        onItemRecycled(viewHolder);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        VH viewHolder = recycledViews.poll();
        if (viewHolder == null) {
            viewHolder = createViewHolder(container);
        }
        activeViews.put(position, viewHolder);
        container.addView(viewHolder.itemView, null);

        bindViewHolder(viewHolder, position);
        return viewHolder;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((VH) object).itemView == view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and re-create every page on notifyDataSetChanged,
        // which sends all holders back through the queue.
        return POSITION_NONE;
    }

    public static class PagerViewHolder {
        public final View itemView;

        public PagerViewHolder(View itemView) {
            this.itemView = itemView;
        }

    }
}
