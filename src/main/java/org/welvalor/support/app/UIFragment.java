/*
 * Visibility is recomputed on resume, on pause and on every change of the user-visible hint.
 * onFragmentVisible is called only when the result differs from the last one reported.
 */
package org.welvalor.support.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle.components.support.RxFragment;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A fragment whose view is the data-bound layout of {@link #getLayoutId()}, held in {@link #ui}.
 * It is told {@link #onFragmentVisible(boolean)} each time it is shown to the user or hidden.
 */
public abstract class UIFragment<T extends ViewDataBinding> extends RxFragment {

    public T ui;
    /**
     * The last value given to onFragmentVisible; it starts false, so the first report is always
     * true.
     */
    private boolean visible;

    protected abstract int getLayoutId();

    protected void onFragmentVisible(boolean visible) {
    }

    public RxFragment getRxFragment() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here, since the fragment manager adds the
        // returned view itself.
        ui = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return ui.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible();
    }

    private void updateVisible() {
        // Needs all three: resumed, marked visible to the user, and its view bound. A resumed page
        // swiped away in a pager gets the hint false and reports false once; its later pause
        // reports nothing.
        boolean now = isResumed() && getUserVisibleHint() && ui != null;
        if (now != visible) {
            visible = now;
            onFragmentVisible(now);
        }
    }
}
