/*
 * Wraps a caller's observer so that it is called only while the owning SingleLiveEvent holds a
 * pending value.
 */
package com.jalnotra.assistant.ui;

import androidx.lifecycle.Observer;

final class SingleEventObserver<T> implements Observer<T> {

    final /* synthetic */ SingleLiveEvent event;

    final /* synthetic */ Observer observer;

    @Override
    public final void onChanged(T value) {
        // compareAndSet reads the flag and clears it in one step, so among several wrappers only
        // the first to run forwards a given value.
        if (SingleLiveEvent.getPending(this.event).compareAndSet(true, false)) {
            this.observer.onChanged(value);
        }
    }

    SingleEventObserver(SingleLiveEvent event, Observer observer) {
        this.event = event;
        this.observer = observer;
    }
}
