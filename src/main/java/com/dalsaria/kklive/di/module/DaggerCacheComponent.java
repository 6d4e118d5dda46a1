/*
 * Builds a CacheComponent from a CacheModule passed to Builder.cacheModule before build. The
 * constructor only wraps a factory, so the module's provide method is not called until the first
 * getPlayerPrefsApi, and later calls return that same object.
 */
package com.dalsaria.kklive.di.module;

import com.dalsaria.provider.mine.service.PlayerPrefsApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one PlayerPrefsApi per component, made from the CacheModule on the first call.
 */
public final class DaggerCacheComponent implements CacheComponent {
    private final Provider<PlayerPrefsApi> playerPrefsApiProvider;

    private DaggerCacheComponent(Builder builder) {
        // DoubleCheck locks on the first get, so concurrent first calls still create a single
        // instance.
        this.playerPrefsApiProvider = DoubleCheck.provider(new PlayerPrefsApiFactory(builder.cacheModule));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public PlayerPrefsApi getPlayerPrefsApi() {
        return playerPrefsApiProvider.get();
    }

    private static final class PlayerPrefsApiFactory implements Factory<PlayerPrefsApi> {
        private final CacheModule module;

        PlayerPrefsApiFactory(CacheModule module) {
            this.module = module;
        }

        @Override
        public PlayerPrefsApi get() {
            PlayerPrefsApi playerPrefsApi = module.providePlayerPrefsApi();
            // A null from the module fails here with a NullPointerException instead of being
            // returned.
            Preconditions.checkNotNull(playerPrefsApi, "Cannot return null from a non-@Nullable @Provides method");
            return playerPrefsApi;
        }
    }

    public static final class Builder {
        private CacheModule cacheModule;

        private Builder() {
        }

        /**
         * A CacheModule must be set before build().
         */
        public CacheComponent build() {
            if (cacheModule == null) {
                // Thrown when build runs without cacheModule having been called.
                throw new IllegalStateException(CacheModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerCacheComponent(this);
        }

        public Builder cacheModule(CacheModule cacheModule) {
            // A null module is rejected here, so build's check only catches a module that was
            // never set.
            Preconditions.checkNotNull(cacheModule);
            this.cacheModule = cacheModule;
            return this;
        }
    }
}
