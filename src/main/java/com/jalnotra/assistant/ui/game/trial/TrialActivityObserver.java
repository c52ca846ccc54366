/*
 * Observer that routes each trial-games Resource to the activity. The list from a Success goes to
 * its games handler, and an Error triggers its retry path.
 */
package com.jalnotra.assistant.ui.game.trial;

import androidx.lifecycle.Observer;

import app.common.resource.Resource;

import java.util.List;

public final class TrialActivityObserver<T> implements Observer<T> {
    final TrialActivity activity;

    @Override
    public final void onChanged(T it) {
        Resource resource = (Resource) it;
        if (resource instanceof Resource.Success) {
            TrialActivity.access$onGamesChanged(this.activity, (List) ((Resource.Success) resource).getData());
        } else if (resource instanceof Resource.Error) {
            // Any other Resource type is ignored, so a Nil value changes nothing on screen.
            TrialActivity.access$onRetry(this.activity);
        }
    }

    public TrialActivityObserver(TrialActivity activity) {
        this.activity = activity;
    }
}
