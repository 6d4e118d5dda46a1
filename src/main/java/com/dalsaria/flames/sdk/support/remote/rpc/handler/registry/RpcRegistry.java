package com.dalsaria.flames.sdk.support.remote.rpc.handler.registry;

import android.util.SparseArray;

import io.reactivex.Scheduler;

/**
 * Schedulers registered under a number; each is created by its handler the first time it is asked
 * for.
 */
public class RpcRegistry {
    private static final RpcRegistry INSTANCE = new RpcRegistry();

    private final SparseArray<RpcHandler> handlers = new SparseArray<>();
    private final SparseArray<Scheduler> schedulers = new SparseArray<>();

    public static RpcRegistry getInstance() {
        return INSTANCE;
    }

    private RpcRegistry() {
    }

    public synchronized void register(int id, RpcHandler handler) {
        handlers.put(id, handler);
        schedulers.remove(id);
    }

    /**
     * null when nothing is registered under id.
     */
    public synchronized Scheduler get(int id) {
        Scheduler scheduler = schedulers.get(id);
        if (scheduler == null) {
            RpcHandler handler = handlers.get(id);
            if (handler == null) {
                return null;
            }
            scheduler = (Scheduler) handler.create();
            schedulers.put(id, scheduler);
        }
        return scheduler;
    }

    public interface RpcHandler {
        Object create();
    }
}
