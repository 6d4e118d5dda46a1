/*
 * Registers two RpcRegistry handlers whose create methods wrap the AUXILIARY and DEFAULT executors
 * as RxJava Schedulers, and queryDefault fetches the DEFAULT one by its key. AppEnvironment.init
 * calls registerProviders.
 */
package com.dalsaria.flames.app.remote;

import com.dalsaria.flames.sdk.support.remote.rpc.handler.registry.RpcRegistry;

import io.reactivex.Scheduler;

public final class RemoteConfigRegistry {

    public static Scheduler queryDefault() {
        // Must use the same key as the DEFAULT registration below, or the lookup misses it.
        return RpcRegistry.getInstance().get(4997);
    }

    public static void registerProviders() {
        RpcRegistry rpcRegistry = RpcRegistry.getInstance();
        rpcRegistry.register(34617, new RpcRegistry.RpcHandler() {

                    @Override
                    public Object create() {
                        return io.reactivex.schedulers.Schedulers.from(ConfigExecutors.AUXILIARY);
                    }
                }
        );
        rpcRegistry.register(4997, new RpcRegistry.RpcHandler() {

                    @Override
                    public Object create() {
                        return io.reactivex.schedulers.Schedulers.from(ConfigExecutors.DEFAULT);
                    }
                }
        );

    }
}
