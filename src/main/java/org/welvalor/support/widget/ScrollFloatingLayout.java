/*
 * Hides a header by scrolling the whole layout rather than moving its children. onMeasure makes
 * the last child tall enough to fill the layout once the header is gone. onInterceptTouchEvent
 * decides per gesture whether a vertical drag belongs to the layout. onTouchEvent then scrolls it
 * between 0 and the header's height. lastY and dragging are shared by the two touch methods and
 * reset at each ACTION_DOWN, and the listener is asked only about downward drags.
 */
package org.welvalor.support.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child (the header) scrolls away before the content below it: an
 * upward drag first hides the header, a downward drag shows it again once the listener says the
 * content is at its top. The content is laid out one header taller, so it fills the screen when
 * the header is hidden.
 */
public class ScrollFloatingLayout extends LinearLayout {

    /** Asked whether the content is at its top, so that a downward drag may show the header. */
    public interface OnShouldInterceptTouchEventListener {

        /**
         * The three defaults call one another in a chain ending in true, so an implementer may
         * override any one of them and the others follow; with none overridden, a downward drag
         * may always show the header.
         */
        default boolean onShouldInterceptTouchEvent() {
            return shouldInterceptTouchEvent();
        }

        default boolean shouldInterceptTouchEvent() {
            return onShouldIntercept();
        }

        default boolean onShouldIntercept() {
            return true;
        }
    }

    private OnShouldInterceptTouchEventListener listener;
    private final int touchSlop;
    private float lastY;
    private boolean dragging;

    public ScrollFloatingLayout(Context context) {
        this(context, null);
    }

    public ScrollFloatingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnShouldInterceptTouchEventListener(OnShouldInterceptTouchEventListener listener) {
        this.listener = listener;
    }

    /** Whether a list shows its first row at the top. */
    public static boolean isScrollTop(RecyclerView recyclerView) {
        // canScrollVertically(-1) asks whether the view can still scroll toward its top; false
        // means the first row is fully shown.
        return !recyclerView.canScrollVertically(-1);
    }

    /** Whether a scrolling view is at its top, so the layout may take a downward drag. */
    public static boolean canIntercept(View view) {
        return !view.canScrollVertically(-1);
    }

    private int headerHeight() {
        // 0 with no children or before the first measure, which turns off both hiding and showing.
        return getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With one child there is no separate content, and an UNSPECIFIED height has no size to
        // fill, so the normal measurement stands.
        if (getChildCount() > 1 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int used = 0;
            // Sums only the children between the header and the content, leaving the header out. A
            // 1000 px layout with a 120 px header and an 80 px bar gives content 920 px, which
            // fills the view once the layout has scrolled by 120.
            for (int i = 1; i < getChildCount() - 1; i++) {
                used += getChildAt(i).getMeasuredHeight();
            }
            View content = getChildAt(getChildCount() - 1);
            content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(0, height - used), MeasureSpec.EXACTLY));
            // Keeps the layout at the given height even though its children add up to more; the
            // extra is reached by scrolling.
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                // Small movements stay with the children; the choice is made only once the finger
                // has passed the touch slop.
                if (Math.abs(dy) > touchSlop) {
                    // A finger moving up gives a negative dy, which hides the header while any of
                    // it still shows. A finger moving down shows it only if the layout is scrolled
                    // and the listener, when set, reports the content at its top.
                    boolean hideHeader = dy < 0 && getScrollY() < headerHeight();
                    boolean showHeader = dy > 0 && getScrollY() > 0
                            && (listener == null || listener.onShouldInterceptTouchEvent());
                    if (hideHeader || showHeader) {
                        dragging = true;
                        // Restarting from here keeps onTouchEvent from jumping by the slop
                        // distance already travelled.
                        lastY = ev.getY();
                    }
                }
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent and the children receive a
        // cancel.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Taking the down keeps the following moves coming when no child took the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // lastY minus y is positive when the finger moves up, scrolling toward hiding the
                // header. The result is clamped: with a 120 px header at scroll 100, a 40 px
                // upward move gives 140, which is scrolled to 120.
                int dy = (int) (lastY - event.getY());
                lastY = event.getY();
                scrollTo(0, Math.max(0, Math.min(headerHeight(), getScrollY() + dy)));
                return true;
            default:
                // Up and cancel end the drag, so the next gesture is judged afresh.
                dragging = false;
                return super.onTouchEvent(event);
        }
    }
}
