package com.dalsaria.flames.support.rx.stream.helper;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers of the flames SDK: views are touched on the main thread, everything else runs on
 * the io pool.
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler eventThread() {
        return Schedulers.io();
    }

    public static Scheduler workThread() {
        return Schedulers.io();
    }

    /**
     * Results are handed to views, so they arrive on the main thread.
     */
    public static Scheduler resultThread() {
        return AndroidSchedulers.mainThread();
    }
}
