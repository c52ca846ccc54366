/*
 * Runs a paging carousel. The ViewPager fills the frame and a row of dots is overlaid at its
 * bottom centre. setAdapter rebuilds the dots, one per page and only when there are two or more
 * pages, then paints them through onPageSelected and restarts the timer. The view itself is the
 * Runnable the timer posts: run turns one page and posts itself again. restart, the touch handling
 * and attach/detach cancel and repost that callback, so at most one turn is ever pending, and
 * turns happen only while attached and untouched.
 */
package com.velsavan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A carousel of banner pages: a ViewPager with a row of dots at the bottom that marks the current
 * page. With more than one page it turns to the next page every few seconds while it is on screen
 * and not touched, wrapping round at the end. Clicks on a page are reported by the adapter's pages.
 */
public class BannerView extends FrameLayout implements ViewPager.OnPageChangeListener, Runnable {
    /**
     * Delay between automatic page turns, in milliseconds.
     */
    private static final long INTERVAL_MS = 4000;
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Set between attach and detach; restart posts a turn only while this is true.
     */
    private boolean attached;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.addOnPageChangeListener(this);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        // Converts 8dp to pixels for the indicator's bottom margin, e.g. 16px at density 2.
        int gap = dp(8);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = gap;
        addView(indicator, params);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        indicator.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        // The count > 1 test leaves the indicator empty for zero or one page, so no dots are
        // shown.
        for (int i = 0; count > 1 && i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = params.rightMargin = dp(3);
            indicator.addView(dot, params);
        }
        // Paints the dots for the page already showing, since setting an adapter does not call
        // onPageSelected here.
        onPageSelected(viewPager.getCurrentItem());
        restart();
    }

    @Override
    public void onPageSelected(int position) {
        // Rebuilds every dot's background: white for the selected page, translucent white (alpha
        // 0x80) for the others. With no dots the loop does nothing.
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** Turns to the next page, then schedules the next turn. */
    @Override
    public void run() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null && adapter.getCount() > 1) {
            // Wraps with a modulo, e.g. 3 pages on page 2 gives (2 + 1) % 3 = 0.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            // Reposts only while there are two or more pages, so the chain stops by itself if the
            // adapter is removed or shrinks.
            postDelayed(this, INTERVAL_MS);
        }
    }

    private void restart() {
        // Drops any pending turn first, so repeated calls never stack two callbacks.
        removeCallbacks(this);
        PagerAdapter adapter = viewPager.getAdapter();
        if (attached && adapter != null && adapter.getCount() > 1) {
            postDelayed(this, INTERVAL_MS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A press stops the timer so the page does not turn under the finger.
            removeCallbacks(this);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Lifting or cancelling the gesture starts a full interval again.
            restart();
        }
        // The event still goes on to the pager, so swiping and page clicks keep working.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before the callback is removed, so a restart during detach cannot repost.
        attached = false;
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        // Rounds dp times density to whole pixels, e.g. 6dp at density 1.5 gives 9.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
