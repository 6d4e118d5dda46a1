/*
 * Adapts CompatObserver to RxJava's Observer: each item goes to onValue and completion to onDone,
 * with exceptions from either logged instead of propagated, while subscription and errors use the
 * inherited handling.
 */
package com.dalsaria.provider.rx;

import com.dalsaria.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.xlog.XLog;

import io.reactivex.Observer;

public abstract class CompatSubscriber<T> extends CompatObserver implements Observer<T> {

    public static final String TAG = "k";

    public abstract void onValue(T value);

    /**
     * Optional hook that does nothing by default.
     */
    public void onDone() {
    }

    @Override
    public void onFailure(RxCompatException error) {

    }

    @Override
    final public void onComplete() {
        try {
            onDone();
        } catch (Throwable ignore) {
            XLog.error(TAG, ignore);
        }
    }

    @Override
    final public void onNext(T t) {
        try {
            onValue(t);
        } catch (Throwable ignore) {
            XLog.error(TAG, ignore);
        }
    }

}
