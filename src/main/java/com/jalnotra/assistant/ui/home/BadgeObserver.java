/*
 * Observes an integer LiveData and shows the value on the home fragment's download badge: each
 * change looks up the badge ImageView in the fragment's view and passes it, with the number, to
 * HomeFragment.showBadge.
 */
package com.jalnotra.assistant.ui.home;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.common.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class BadgeObserver<T> implements Observer<T> {
    final HomeFragment this$0;

    public BadgeObserver(HomeFragment homeFragment) {
        this.this$0 = homeFragment;
    }

    @Override
    public final void onChanged(T t) {
        // Any value that is not a Number throws ClassCastException here.
        int it = ((Number) t).intValue();
        HomeFragment homeFragment = this.this$0;
        // requireView throws IllegalStateException if the fragment has no view at this moment.
        ImageView download_badge = (ImageView) homeFragment.requireView().findViewById(ViewIds.download_badge);
        Intrinsics.checkExpressionValueIsNotNull(download_badge, "download_badge");
        HomeFragment.showBadge(homeFragment, download_badge, it);
    }
}
