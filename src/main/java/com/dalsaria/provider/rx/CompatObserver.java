/*
 * Base for RxJava observers that turns every error into an RxCompatException and keeps exceptions
 * thrown by subclass callbacks out of the stream. onSubscribe forwards to onStart and onError to
 * onFailure, and anything those callbacks throw is logged rather than rethrown.
 */
package com.dalsaria.provider.rx;

import com.dalsaria.provider.errors.NetworkErrors;
import com.dalsaria.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.xlog.XLog;

import io.reactivex.disposables.Disposable;

public abstract class CompatObserver<T> {

    public static final String TAG = "j";

    public abstract void onStart(Disposable disposable);

    public abstract void onFailure(RxCompatException error);

    public final void onError(Throwable error) {
        final RxCompatException compatError;
        // An existing RxCompatException passes through unchanged; network failures get
        // CODE_NETWORK and a fixed user-facing message, while any other error is wrapped as it is.
        if (error instanceof RxCompatException) {
            compatError = ((RxCompatException) error);
        } else {
            if (NetworkErrors.isNetworkError(error)) {
                compatError = new RxCompatException(RxCompatException.CODE_NETWORK, "网络有点不对劲>_<!!", error);
            } else {
                compatError = new RxCompatException(error);
            }
        }
        try {
            onFailure(compatError);
        } catch (Throwable ignore) {
            XLog.error(TAG, ignore);
        }
    }

    public final void onSubscribe(Disposable disposable) {
        try {
            onStart(disposable);
        } catch (Throwable throwable) {
            XLog.error(TAG, throwable);
        }
    }

}
