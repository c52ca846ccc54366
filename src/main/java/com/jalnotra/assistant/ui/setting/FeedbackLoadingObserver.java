/*
 * Observer of the loading LiveData that switches FeedbackAct to its content state on true and to
 * its error state on false.
 */
package com.jalnotra.assistant.ui.setting;

import androidx.lifecycle.Observer;

public final class FeedbackLoadingObserver<T> implements Observer<T> {
    final FeedbackAct activity;

    @Override
    public final void onChanged(T value) {
        // A null value fails the Boolean unboxing.
        if ((Boolean) value) {
            FeedbackAct.access$showContent(this.activity);
        } else {
            FeedbackAct.access$showError(this.activity);
        }

    }

    public FeedbackLoadingObserver(FeedbackAct activity) {
        this.activity = activity;
    }
}
