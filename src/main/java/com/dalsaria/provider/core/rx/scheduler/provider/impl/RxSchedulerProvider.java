/*
 * One eagerly created instance maps an integer group to an RxJava scheduler. Callers get it from
 * getInstance and then ask getScheduler for their group.
 */
package com.dalsaria.provider.core.rx.scheduler.provider.impl;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedulers by group: 34617 runs the requests in the background, 14211 and 4997 deliver on the
 * Android main thread.
 */
public final class RxSchedulerProvider {

    private static final RxSchedulerProvider INSTANCE = new RxSchedulerProvider();

    public static RxSchedulerProvider getInstance() {
        return INSTANCE;
    }

    private RxSchedulerProvider() {
    }

    public Scheduler getScheduler(int group) {
        switch (group) {
            case 34617:
                return Schedulers.io();
            case 14211:
            case 4997:
                return AndroidSchedulers.mainThread();
            default:
                // A group other than the three listed codes throws at once instead of falling back
                // to a default scheduler.
                throw new IllegalArgumentException("No scheduler group " + group);
        }
    }
}
