/*
 * Static executors, created when the class first loads.
 */
package com.dalsaria.flames.app.remote;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The executors behind the schedulers RemoteConfigRegistry registers.
 */
final class ConfigExecutors {
    /**
     * One thread, so tasks run one after another in submission order.
     */
    static final Executor AUXILIARY = Executors.newSingleThreadExecutor();
    /**
     * Two threads, so up to two tasks run at once.
     */
    static final Executor DEFAULT = Executors.newFixedThreadPool(2);

    private ConfigExecutors() {
    }
}
