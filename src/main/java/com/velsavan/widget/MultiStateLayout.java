/*
 * Keeps a map from state number to view, every view added full size to this frame. setViewState
 * records the state, creates a default view for a missing non-zero state, and then shows only the
 * view of that state. setStateView swaps a state's view and wires the reload listener onto the
 * error view. The reload listener is stored so it also reaches an error view registered later.
 * Only the first child from XML is registered, as state 0.
 */
package com.velsavan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.common.ViewIds;

/**
 * Shows one view at a time, chosen by state: 0 content, 1 loading, 2 error, 3 empty.
 * Each state's view is registered with setStateView; a state with no registered view gets a plain
 * default (a spinner, or a line of text). A child written inside the layout in XML is the content
 * view. Tapping the error view (or its child with id reload, if it has one) calls the reload
 * listener. The content state is shown until another state is set.
 */
public class MultiStateLayout extends FrameLayout {
    /**
     * Keyed by state number; each view here is also a child of this layout.
     */
    private final SparseArray<View> stateViews = new SparseArray<>();
    private int viewState = 0;
    private View.OnClickListener reloadListener;

    public MultiStateLayout(Context context) {
        super(context);
    }

    public MultiStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first XML child is registered; any further XML children are never shown or
            // hidden by state changes.
            stateViews.put(0, getChildAt(0));
        }
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        viewState = state;
        // State 0 never gets a default, so without a content view nothing is visible in that
        // state.
        if (stateViews.get(state) == null && state != 0) {
            setStateView(createDefaultView(state), state);
        }
        for (int i = 0; i < stateViews.size(); i++) {
            // Hides every registered view except the one for the chosen state.
            stateViews.valueAt(i).setVisibility(stateViews.keyAt(i) == state ? VISIBLE : GONE);
        }
    }

    /** Registers (or replaces) the view shown for a state. */
    public void setStateView(View view, int state) {
        View old = stateViews.get(state);
        if (old != null) {
            // The old view is removed from the hierarchy as well as from the map.
            removeView(old);
        }
        if (view == null) {
            stateViews.remove(state);
            return;
        }
        stateViews.put(state, view);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A view registered for the current state shows at once; any other is hidden.
        view.setVisibility(state == viewState ? VISIBLE : GONE);
        if (state == 2) {
            // A null stored listener clears the click listener on the target.
            reloadTarget(view).setOnClickListener(reloadListener);
        }
    }

    /** Same as setStateView. */
    public void a(View view, int state) {
        setStateView(view, state);
    }

    /** The view registered for a state, or null. */
    public View a(int state) {
        return stateViews.get(state);
    }

    public void setOnReloadClickListener(View.OnClickListener listener) {
        reloadListener = listener;
        View errorView = stateViews.get(2);
        if (errorView != null) {
            // Applies to the error view already present; one added later gets the listener in
            // setStateView.
            reloadTarget(errorView).setOnClickListener(listener);
        }
    }

    private static View reloadTarget(View errorView) {
        // Clicks go to the child with id reload when the error view has one, and to the whole
        // error view otherwise.
        View reload = errorView.findViewById(ViewIds.reload);
        return reload != null ? reload : errorView;
    }

    private View createDefaultView(int state) {
        if (state == 1) {
            FrameLayout frame = new FrameLayout(getContext());
            // The spinner is centred in a full-size frame.
            frame.addView(new ProgressBar(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return frame;
        }
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        // State 2 gets the message offering a retry; every other state, including unknown numbers,
        // gets the other message.
        text.setText(state == 2 ? "加载失败，点击重试" : "暂无数据");
        return text;
    }
}
