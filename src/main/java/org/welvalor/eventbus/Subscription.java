/*
 * Created only by EventBus.subscribe. unsubscribe takes it out of the bus's list under the list's
 * lock; a second call finds nothing and has no effect.
 */
package org.welvalor.eventbus;

import java.lang.reflect.Method;
import java.util.List;

/**
 * One receiver's registration on the {@link EventBus}: the receiver and its message methods by
 * event id. Unsubscribing removes it from the bus.
 */
public class Subscription {

    final Object receiver;
    final android.util.SparseArray<List<Method>> methods;

    Subscription(Object receiver, android.util.SparseArray<List<Method>> methods) {
        this.receiver = receiver;
        this.methods = methods;
    }

    public void unsubscribe() {
        EventBus.remove(this);
    }

    public void unregister() {
        unsubscribe();
    }
}
