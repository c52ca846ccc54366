/*
 * Shows a list of items as swipeable pages over a row of indicator dots, and a page-change
 * listener keeps the dots in step. Each page is built by a fresh holder from the holder creator.
 * Auto-turning is a runnable on a main-thread handler that reposts itself while the turning flag
 * is set. Attaching to a window reschedules it; detaching cancels it but leaves the flag set.
 * setPages and setIndicator can be called in either order, since both rebuild the dots from the
 * current data and drawables; start turning after them.
 */
package org.welvalor.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.welvalor.banner.holder.HolderCreator;
import org.welvalor.banner.holder.PageHolder;
import org.welvalor.banner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a list of items, one page each made by a {@link PageHolder}, with a row of dots
 * under it for the current page; turning moves on to the next page (after the last, the first)
 * every given interval.
 */
public class ConvenientBanner<T> extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Runs the turn runnable on the main thread, since the runnable changes the pager.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds one image per data item, in the same order as the indicator's children, so a dot's
     * index is its page's position.
     */
    private final List<ImageView> dots = new ArrayList<>();
    /**
     * setPages replaces this list rather than copying it; the adapter and the turn runnable read
     * whatever list is here.
     */
    private List<T> data = new ArrayList<>();
    private HolderCreator holderCreator;
    private OnItemClickListener onItemClickListener;
    private int[] indicatorDrawables;
    private int dotWidth;
    private int dotHeight;
    /**
     * The delay in milliseconds, both before the first turn and between turns.
     */
    private long turningTime;
    /**
     * Stays true across a detach so that reattaching resumes turning; only stopTurning clears it.
     */
    private boolean turning;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (turning && data.size() > 1) {
                // Wraps from the last page to the first: with 3 items and page 2 showing, (2 + 1)
                // % 3 gives 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % data.size());
                // Reposts only after a turn; with one item or none the chain ends, and only
                // startTurning or a reattach begins it again.
                handler.postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Added before the indicator so the dots are drawn over the pages.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dpToPx(8);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Moves the highlighted dot on swipes as well as on automatic turns.
                showDot(position);
            }
        });
    }

    public ConvenientBanner setPages(HolderCreator holderCreator, List<T> data) {
        this.holderCreator = holderCreator;
        this.data = data;
        // A new adapter on every call makes the pager drop its old pages and read the new list.
        viewPager.setAdapter(new Pages());
        // Rebuilt after the adapter so the dot count matches the new list.
        makeDots();
        return this;
    }

    /** Dots of the given size in dp; drawables[0] for the other pages, drawables[1] for the current one. */
    public ConvenientBanner setIndicator(int widthDp, int heightDp, int[] drawables) {
        indicatorDrawables = drawables;
        dotWidth = dpToPx(widthDp);
        dotHeight = dpToPx(heightDp);
        // Dots are made only while drawables are set, so they are rebuilt here.
        makeDots();
        return this;
    }

    public ConvenientBanner setIndicator(int sizeDp, int[] drawables) {
        return setIndicator(sizeDp, sizeDp, drawables);
    }

    public ConvenientBanner setPageIndicator(int widthDp, int heightDp, int[] drawables) {
        return setIndicator(widthDp, heightDp, drawables);
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        // Cancels any pending turn so that repeated calls leave a single chain of posts.
        stopTurning();
        turningTime = autoTurningTime;
        turning = true;
        handler.postDelayed(turn, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turn);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            // Removes the pending turn first, so a turn posted before attaching does not run
            // twice.
            handler.removeCallbacks(turn);
            handler.postDelayed(turn, turningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops turning while off screen; the turning flag is kept for onAttachedToWindow.
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    public ConvenientBanner startAutoScroll(long autoTurningTime) {
        return startTurning(autoTurningTime);
    }

    public void stopAutoScroll() {
        stopTurning();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    private void makeDots() {
        // Empties the row first so repeated calls never add a second set of dots.
        indicator.removeAllViews();
        dots.clear();
        // Without drawables no dots are made, so showDot has nothing to update.
        if (indicatorDrawables == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotWidth, dotHeight);
            params.leftMargin = params.rightMargin = dpToPx(3);
            indicator.addView(dot, params);
            dots.add(dot);
        }
        // Marks the page already showing, which after a new adapter is normally the first.
        showDot(viewPager.getCurrentItem());
    }

    private void showDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            // Needs at least two drawables: index 1 for the dot at position, index 0 for all the
            // others.
            dots.get(i).setImageResource(indicatorDrawables[i == position ? 1 : 0]);
        }
    }

    private int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5 +
        // 0.5 = 5 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class Pages extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key that instantiateItem returns, so identity is the
            // match.
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page gets a new holder, so holders share no view state; the creator's result is
            // cast unchecked.
            PageHolder<T> holder = (PageHolder<T>) holderCreator.create();
            View view = holder.createView(getContext());
            holder.updateView(getContext(), position, data.get(position));
            // Captures the position this page was built for, which is its index in data. The
            // listener is read at click time, so it can be set after setPages.
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pairs with instantiateItem: the object here is the view added there.
            container.removeView((View) object);
        }
    }
}
