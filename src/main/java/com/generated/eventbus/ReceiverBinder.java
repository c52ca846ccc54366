/*
 * Collects a receiver's annotated handler methods into a map from message id to methods. It then
 * passes the receiver and that map to EventBus.subscribe, and the walk is redone on every bind
 * call.
 */
package com.generated.eventbus;

import android.util.SparseArray;

import org.welvalor.eventbus.EventBus;
import org.welvalor.eventbus.Subscription;
import org.welvalor.support.annotation.EventBusMessage;
import org.welvalor.support.annotation.EventBusReceiver;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds an {@link EventBusReceiver} object to the {@link EventBus}: each of its
 * {@link EventBusMessage} methods (its superclasses' included) is called for the events of its id
 * until the returned subscription is unsubscribed.
 */
public class ReceiverBinder {

    public static Subscription bind(Object receiver) {
        SparseArray<List<Method>> methods = new SparseArray<>();
        // Walks from the receiver's own class up through its superclasses and stops before Object,
        // so subclass methods enter each list ahead of inherited ones. A null receiver throws
        // here.
        for (Class<?> type = receiver.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                EventBusMessage message = method.getAnnotation(EventBusMessage.class);
                if (message == null) {
                    continue;
                }
                // getDeclaredMethods includes private methods, so access is opened to let them be
                // invoked later.
                method.setAccessible(true);
                // Methods that share one id are grouped: two methods annotated with id 3 end up in
                // one list of two.
                List<Method> list = methods.get(message.value());
                if (list == null) {
                    list = new ArrayList<>();
                    methods.put(message.value(), list);
                }
                list.add(method);
            }
        }
        return EventBus.subscribe(receiver, methods);
    }
}
