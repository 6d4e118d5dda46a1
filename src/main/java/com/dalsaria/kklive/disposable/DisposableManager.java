/*
 * Collects RxJava disposables and disposes them together when the bound presenter reports
 * onDestroy. addDisposable and disposeAll both lock on the same set, so adding and disposing never
 * interleave.
 */
package com.dalsaria.kklive.disposable;

import android.util.Log;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.xlog.XLog;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import io.reactivex.disposables.Disposable;

public class DisposableManager implements ManagedDisposables {

    private static final String TAG = "b";
    /**
     * Weak keys let a disposable drop out once nothing else references it, and set semantics keep
     * one entry per equal disposable.
     */
    private final Set<Disposable> disposables = Collections.newSetFromMap(new WeakHashMap<Disposable, Boolean>());

    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            synchronized (disposables) {
                disposables.add(disposable);
            }
        }
    }

    public void disposeAll() {
        synchronized (disposables) {
            // Every entry is removed even if its dispose throws, so one failing disposable does
            // not stop the rest and the set ends empty.
            for (Iterator<Disposable> iterator = disposables.iterator(); iterator.hasNext(); ) {
                Disposable disposable = iterator.next();
                Log.i(TAG, "closeAllTask[disposableSet]: " + disposable);
                if (null != disposable) {
                    try {
                        disposable.dispose();
                    } catch (Throwable throwable) {
                        XLog.error(TAG, throwable);
                    }
                }
                iterator.remove();
            }
        }
    }

    public void bindLifecycle(Presenter presenter) {

        presenter.addListener(this);
    }

    @Override
    public void onDestroy() {
        disposeAll();
    }
}
