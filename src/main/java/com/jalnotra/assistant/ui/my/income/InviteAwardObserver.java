/*
 * Forwards each value posted to InviteAwardViewModel's result to the fragment, cast to LoadResult,
 * where handleState decides what to show.
 */
package com.jalnotra.assistant.ui.my.income;

import androidx.lifecycle.Observer;
import app.common.resource.LoadResult;

public final class InviteAwardObserver<T> implements Observer<T> {
    final InviteAwardFragment fragment;

    public InviteAwardObserver(InviteAwardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(T t) {
        InviteAwardFragment.dispatchState(this.fragment, (LoadResult) t);
    }
}
