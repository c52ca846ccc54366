/*
 * A LiveData that delivers each value set on it at most once. setValue raises a pending flag, and
 * the SingleEventObserver wrapper that observe installs clears it before forwarding. So an
 * observer that subscribes again, for example after a configuration change, does not get the old
 * value again until a new one is set. When several observers are registered, only one of them
 * receives each value.
 */
package com.jalnotra.assistant.ui;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * Static accessor that lets SingleEventObserver reach the private flag.
     */
    public static final AtomicBoolean getPending(SingleLiveEvent event) {
        return event.pending;
    }

    public final void call() {
        // Fires the event with a null payload; the value is still marked pending, so an observer
        // is notified.
        this.setValue((T) null);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        // Only logs a warning; the new observer is still registered but competes for each value.
        if (this.hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        super.observe(owner, (Observer) (new SingleEventObserver<T>(this, observer)));
    }

    @Override
    public void setValue(T value) {
        // The flag must be set before super.setValue because setValue dispatches at once to active
        // observers, and their wrappers check the flag during that dispatch.
        this.pending.set(true);
        super.setValue(value);
    }

    // region Companion


    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }

    // endregion
}
