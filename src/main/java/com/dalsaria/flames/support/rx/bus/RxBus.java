/*
 * Process-wide event bus keyed by exact event class: register creates an RxBusSubscriber and adds
 * it to the list for that class, post hands an event to every subscriber listed under
 * event.getClass(), and unregister removes one subscriber and completes its stream. Lookup uses
 * only the runtime class, so an event whose class is a subclass of a registered type does not
 * reach that type's subscribers.
 */
package com.dalsaria.flames.support.rx.bus;

import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The flames event bus: an event posted here reaches every subscriber registered for its class.
 */
public class RxBus {
    private static final String TAG = "RxBus";
    private static final RxBus INSTANCE = new RxBus();
    private static boolean debug;

    private final Map<Class<?>, List<RxBusSubscriber<?>>> subscribers = new ConcurrentHashMap<>();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public static void setDebug(boolean debug) {
        RxBus.debug = debug;
    }

    private RxBus() {
    }

    /**
     * Synchronized so that two first registrations for the same class cannot each create a list
     * and have one overwrite the other.
     */
    public synchronized <T> RxBusSubscriber<T> register(Class<T> eventType) {
        RxBusSubscriber<T> subscriber = new RxBusSubscriber<>();
        List<RxBusSubscriber<?>> list = subscribers.get(eventType);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subscribers.put(eventType, list);
        }
        list.add(subscriber);
        return subscriber;
    }

    public void unregister(Class<?> eventType, RxBusSubscriber<?> subscriber) {
        List<RxBusSubscriber<?>> list = subscribers.get(eventType);
        if (list != null) {
            list.remove(subscriber);
        }
        // Completing the stream ends any observers still subscribed to this registration.
        subscriber.complete();
    }

    @SuppressWarnings("unchecked")
    public void post(Object event) {
        if (debug) {
            Log.d(TAG, "post " + event);
        }
        List<RxBusSubscriber<?>> list = subscribers.get(event.getClass());
        if (list == null) {
            return;
        }
        // The CopyOnWriteArrayList iterates over a snapshot, so registering or unregistering
        // during delivery neither throws nor changes this pass.
        for (RxBusSubscriber<?> subscriber : list) {
            ((RxBusSubscriber<Object>) subscriber).deliver(event);
        }
    }
}
