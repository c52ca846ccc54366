/*
 * Runs the bar as a single-choice group over its own children. After inflation every child gets
 * this view as its click listener and tab 0 is checked. A click finds the tab's index and calls
 * check, which updates the selected and checked state of all tabs and records the position. The
 * listener is told only when the position differs from the recorded one, so tapping the current
 * tab is silent.
 */
package com.velsavan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * The home screen's bottom bar. Each child view is one tab, numbered from 0 in layout order; the
 * first tab starts selected. Tapping a tab marks it selected (and checked, if it is Checkable),
 * clears the others, and, when the selection changed, reports the tab's position.
 */
public class BottomNavigationView extends LinearLayout implements View.OnClickListener {
    private OnCheckedChangeListener listener;
    /**
     * -1 before inflation finishes, so the first check(0) counts as a change; no listener is set
     * at that point, so it is not reported.
     */
    private int checkedPosition = -1;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(int position);
    }

    public BottomNavigationView(Context context) {
        super(context);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
        // Runs even with no children, and then records position 0 with no tab marked.
        check(0);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View tab) {
        // indexOfChild is read at click time, so the reported position follows the current child
        // order.
        if (check(indexOfChild(tab)) && listener != null) {
            listener.onCheckedChanged(checkedPosition);
        }
    }

    /** Marks the tab at a position selected; returns whether the selection changed. */
    private boolean check(int position) {
        // Every tab is visited so the previous tab is cleared in the same pass that marks the new
        // one.
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == position);
            if (tab instanceof Checkable) {
                ((Checkable) tab).setChecked(i == position);
            }
        }
        // Compared against the previous position before it is overwritten.
        boolean changed = position != checkedPosition;
        checkedPosition = position;
        return changed;
    }
}
