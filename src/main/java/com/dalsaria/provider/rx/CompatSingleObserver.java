/*
 * Adapts CompatObserver to RxJava's SingleObserver: the inherited onSubscribe and onError satisfy
 * the interface, and the success value goes to onValue with its exceptions logged.
 */
package com.dalsaria.provider.rx;

import com.dalsaria.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.xlog.XLog;

import io.reactivex.SingleObserver;

public abstract class CompatSingleObserver<T> extends CompatObserver implements SingleObserver<T> {

    @Override
    final public void onSuccess(T t) {
        try {
            onValue(t);
        } catch (Throwable ignore) {
            XLog.error(TAG, ignore);
        }
    }

    public abstract void onValue(T value);

    @Override
    public void onFailure(RxCompatException error) {
    }

}
