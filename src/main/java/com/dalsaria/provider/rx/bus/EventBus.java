/*
 * A map links each event class to a list of serialized publish processors. toObservable adds a
 * processor to its class's list, post pushes an event to each processor listed under the event's
 * runtime class, and unregister removes one. Because post looks up by getClass, an event of a
 * subclass does not reach streams registered for its superclass.
 */
package com.dalsaria.provider.rx.bus;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * The app's one event bus. Each toObservable call gets its own stream for that event class; post
 * hands an event to every stream registered for exactly its class; unregister completes the stream
 * and drops it.
 */
public class EventBus {

    private static volatile EventBus instance;

    private final ConcurrentMap<Class<?>, List<FlowableProcessor<Object>>> processors = new ConcurrentHashMap<>();

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> Flowable<T> toObservable(Class<T> eventType) {
        List<FlowableProcessor<Object>> list = processors.get(eventType);
        if (list == null) {
            List<FlowableProcessor<Object>> created = new CopyOnWriteArrayList<>();
            // putIfAbsent settles a race between two first subscribers; the one that loses adopts
            // the winner's list, so neither processor is lost.
            list = processors.putIfAbsent(eventType, created);
            if (list == null) {
                list = created;
            }
        }
        // toSerialized serializes onNext calls that arrive from different posting threads.
        FlowableProcessor<Object> processor = PublishProcessor.create().toSerialized();
        list.add(processor);
        return (Flowable<T>) (Flowable<?>) processor;
    }

    public void unregister(Class<?> eventType, Flowable<?> flowable) {
        List<FlowableProcessor<Object>> list = processors.get(eventType);
        // remove succeeds only for the Flowable that toObservable returned, because that object is
        // the processor itself, so onComplete runs only for a stream that was found.
        if (list != null && flowable != null && list.remove(flowable)) {
            ((FlowableProcessor<?>) flowable).onComplete();
        }
    }

    public void post(Object event) {
        List<FlowableProcessor<Object>> list = processors.get(event.getClass());
        if (list != null) {
            for (FlowableProcessor<Object> processor : list) {
                processor.onNext(event);
            }
        }
    }
}
