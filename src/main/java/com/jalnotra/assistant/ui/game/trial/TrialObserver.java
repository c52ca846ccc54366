/*
 * Observer that updates the trial fragment from each games Resource. A Success hands the list to
 * the fragment's games handler, and an Error puts the multi-state layout into its error state.
 */
package com.jalnotra.assistant.ui.game.trial;

import androidx.lifecycle.Observer;

import com.velsavan.widget.MultiStateLayout;

import app.common.ViewIds;
import app.common.resource.Resource;
import app.common.util.MultiStateLayoutKt;

import java.util.List;

public final class TrialObserver<T> implements Observer<T> {
    final TrialFragment fragment;

    @Override
    public final void onChanged(T it) {
        Resource resource = (Resource) it;
        if (resource instanceof Resource.Success) {
            TrialFragment.access$onGamesChanged(this.fragment, (List) ((Resource.Success) resource).getData());
        } else if (resource instanceof Resource.Error) {
            // The layout is looked up when the value arrives, so the fragment's view must exist.
            // Other Resource types, including Nil, leave the screen unchanged.
            MultiStateLayout multiStateLayout = (MultiStateLayout) this.fragment.findCachedView(ViewIds.multi_state_layout);
            MultiStateLayoutKt.showError(multiStateLayout);
        }
    }

    public TrialObserver(TrialFragment fragment) {
        this.fragment = fragment;
    }
}
