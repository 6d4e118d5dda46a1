package com.dalsaria.flames.support.rx.stream.helper;

/**
 * Observer of a one-shot countdown: onDone runs when it completes. A failed countdown is ignored.
 */
public class CountdownObserver<T> extends ObserverAdapter<T> {

    @Override
    public void onCompleteCompat() {
        onDone();
    }

    public void onDone() {
    }
}
