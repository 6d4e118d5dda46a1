package com.dalsaria.flames.support.rx.bus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The events of one type that a registration receives from RxBus, as an Observable.
 */
public class RxBusSubscriber<T> extends Observable<T> {
    private final Subject<T> subject = PublishSubject.<T>create().toSerialized();

    RxBusSubscriber() {
    }

    void deliver(T event) {
        subject.onNext(event);
    }

    void complete() {
        subject.onComplete();
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }

    /**
     * Observer of this registration's events: each one goes to onResult. Errors are swallowed.
     */
    public abstract class ResultSubscriber<R> implements Observer<R> {
        private final int subscribeId;

        public ResultSubscriber(int subscribeId) {
            this.subscribeId = subscribeId;
        }

        public abstract void onResult(R result);

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(R r) {
            onResult(r);
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }
}
