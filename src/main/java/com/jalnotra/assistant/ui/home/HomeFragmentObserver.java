/*
 * Observer that casts each value to LoadResult and passes it to HomeFragment.handleState for the
 * fragment it was created with; a value of another type throws ClassCastException.
 */
package com.jalnotra.assistant.ui.home;

import androidx.lifecycle.Observer;

import app.common.resource.LoadResult;

public final class HomeFragmentObserver<T> implements Observer<T> {
    final HomeFragment this$0;

    public HomeFragmentObserver(HomeFragment homeFragment) {
        this.this$0 = homeFragment;
    }

    @Override
    public final void onChanged(T t) {
        LoadResult result = (LoadResult) t;
        HomeFragment homeFragment = this.this$0;
        HomeFragment.handleState(homeFragment, result);
    }
}
