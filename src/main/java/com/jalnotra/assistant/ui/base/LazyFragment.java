/*
 * Delays a subclass's data load until the fragment is visible to the user and has a view, then
 * calls loadOnVisible at most once per instance. Visibility arrives through setUserVisibleHint,
 * which may come before or after the view exists, so both setUserVisibleHint and onActivityCreated
 * test and set isDataLoaded. The first root view is kept and returned again from later
 * onCreateView calls.
 */
package com.jalnotra.assistant.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public abstract class LazyFragment extends MultiStateFragment {

    private boolean isViewCreated;
    private boolean isVisibleToUser;
    private boolean isDataLoaded;
    private boolean lazyEnabled = true;
    private View rootView;

    protected abstract void loadOnVisible();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // rootView is never cleared, so super.onCreateView runs only once and later view creation
        // returns the same view.
        if (this.rootView == null) {
            this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        }

        View view = this.rootView;
        if (view == null) {
            Intrinsics.throwNpe();
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Handles the case where the hint became true before the view existed, which
        // setUserVisibleHint skipped.
        if (this.isVisibleToUser && !this.isDataLoaded) {
            this.loadOnVisible();
            this.isDataLoaded = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // rootView != null makes sure a view exists; without one, onActivityCreated performs the
        // load later.
        if (this.isVisibleToUser && this.lazyEnabled && !this.isDataLoaded && this.rootView != null) {
            // The flag is set before the load, so another hint that arrives during loadOnVisible
            // cannot start a second load.
            this.isDataLoaded = true;
            this.loadOnVisible();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Because the root view is reused, super.onViewCreated runs only for the first creation.
        if (!this.isViewCreated) {
            super.onViewCreated(view, savedInstanceState);
            this.isViewCreated = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }
}
