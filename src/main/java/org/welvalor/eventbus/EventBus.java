/*
 * Holds one static list of subscriptions for the whole process, guarded by locking on that list. A
 * post from another thread is reposted to the main thread. On the main thread, a snapshot of the
 * list is taken under the lock and each matching method is invoked outside it. Arguments are
 * fitted to each method's parameter count, and a method that throws ends the post at that point.
 */
package org.welvalor.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Posts events by id to the message methods of the subscribed receivers, on the main thread. A
 * method gets as many of the event's arguments as it takes.
 */
public class EventBus {

    /**
     * Shared by all callers; every read and change locks on it.
     */
    private static final List<Subscription> subscriptions = new ArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Subscribes the receiver's message methods, by event id. */
    public static Subscription subscribe(Object receiver, SparseArray<List<Method>> methods) {
        Subscription subscription = new Subscription(receiver, methods);
        synchronized (subscriptions) {
            subscriptions.add(subscription);
        }
        return subscription;
    }

    static void remove(Subscription subscription) {
        synchronized (subscriptions) {
            subscriptions.remove(subscription);
        }
    }

    public static void post(int id) {
        post(id, null, null);
    }

    public static void post(final int id, final Object first, final Object second) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> post(id, first, second));
            return;
        }
        List<Subscription> current;
        synchronized (subscriptions) {
            // Copied under the lock and walked outside it, so a message method can subscribe or
            // unsubscribe during delivery.
            current = new ArrayList<>(subscriptions);
        }
        Object[] args = {first, second};
        for (Subscription subscription : current) {
            List<Method> list = subscription.methods.get(id);
            if (list == null) {
                continue;
            }
            for (Method method : list) {
                // Sized by the method: with one parameter it gets only first, with none it gets
                // nothing, and parameters past the second stay null.
                Object[] params = new Object[method.getParameterTypes().length];
                System.arraycopy(args, 0, params, 0, Math.min(params.length, args.length));
                try {
                    method.invoke(subscription.receiver, params);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        // A runtime exception from the method is rethrown unwrapped and any other
                        // is wrapped; either way, later receivers miss this event.
                        throw (RuntimeException) cause;
                    }
                    throw new IllegalStateException(cause);
                }
            }
        }
    }
}
