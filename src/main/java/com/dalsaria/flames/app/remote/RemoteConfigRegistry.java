package com.dalsaria.flames.app.remote;

import com.dalsaria.flames.sdk.support.remote.rpc.handler.registry.RpcRegistry;

import io.reactivex.t;

public final class RemoteConfigRegistry {

    public static t queryDefault() {
        return RpcRegistry.getInstance().get(4997);
    }

    public static void registerProviders() {
        RpcRegistry rpcRegistry = RpcRegistry.getInstance();
        rpcRegistry.register(34617, new RpcRegistry.RpcHandler() {

                    @Override
                    public Object create() {
                        return io.reactivex.f0.b_2.a(ConfigExecutors.AUXILIARY);
                    }
                }
        );
        rpcRegistry.register(4997, new RpcRegistry.RpcHandler() {

                    @Override
                    public Object create() {
                        return io.reactivex.f0.b_2.a(ConfigExecutors.DEFAULT);
                    }
                }
        );

    }
}
