/*
 * Builds and holds the application-wide services. A Builder collects a RepositoryModule, creating
 * a default one if none is given, and a CacheComponent, which must be set. build then calls the
 * private constructor, and initialize turns each RepositoryModule factory into a provider wrapped
 * in DoubleCheck. Each getter asks its provider, so the first call creates the object and later
 * calls on the same component return that instance.
 */
package com.dalsaria.kklive.component.app;

import com.dalsaria.kklive.di.module.CacheComponent;
import com.dalsaria.kklive.di.repository.ProvideCollectRemoteApiFactory;
import com.dalsaria.kklive.di.repository.ProvideSearchRemoteApiFactory;
import com.dalsaria.kklive.di.repository.ProvideMineApiFactory;
import com.dalsaria.kklive.di.repository.ProvideHomeRemoteApiFactory;
import com.dalsaria.kklive.di.repository.ProvideLiveRemoteApiFactory;
import com.dalsaria.kklive.di.repository.ProvideLoginInfoSaverFactory;
import com.dalsaria.kklive.di.repository.ProvideChannelRemoteApiFactory;
import com.dalsaria.kklive.di.repository.RepositoryModule;
import com.dalsaria.provider.mine.service.ChannelRemoteApi;
import com.dalsaria.provider.mine.service.CollectRemoteApi;
import com.dalsaria.provider.mine.service.HomeRemoteApi;
import com.dalsaria.provider.mine.service.LiveRemoteApi;
import com.dalsaria.provider.mine.service.LoginInfoSaver;
import com.dalsaria.provider.mine.service.MineApi;
import com.dalsaria.provider.mine.service.SearchRemoteApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
    /**
     * Each of these seven fields is assigned once in initialize and read only by its matching
     * getter. Because the providers memoize, the objects they create live as long as this
     * component.
     */
    private Provider<ChannelRemoteApi> channelRemoteApiProvider;
    private Provider<SearchRemoteApi> searchRemoteApiProvider;
    private Provider<HomeRemoteApi> homeRemoteApiProvider;
    private Provider<LiveRemoteApi> liveRemoteApiProvider;
    private Provider<MineApi> mineApiProvider;
    private Provider<CollectRemoteApi> collectRemoteApiProvider;
    private Provider<LoginInfoSaver> loginInfoSaverProvider;

    /**
     * DoubleCheck.provider makes creation lazy and runs it once, even if several threads make the
     * first call at the same time. All seven factories share the builder's single
     * RepositoryModule. Two components from separate build calls keep separate caches, so they
     * hold separate instances.
     */
    private void initialize(final Builder builder) {
        this.channelRemoteApiProvider = DoubleCheck.provider(ProvideChannelRemoteApiFactory.create(builder.repositoryModule));
        this.searchRemoteApiProvider = DoubleCheck.provider(ProvideSearchRemoteApiFactory.create(builder.repositoryModule));
        this.homeRemoteApiProvider = DoubleCheck.provider(ProvideHomeRemoteApiFactory.create(builder.repositoryModule));
        this.liveRemoteApiProvider = DoubleCheck.provider(ProvideLiveRemoteApiFactory.create(builder.repositoryModule));
        this.mineApiProvider = DoubleCheck.provider(ProvideMineApiFactory.create(builder.repositoryModule));
        this.collectRemoteApiProvider = DoubleCheck.provider(ProvideCollectRemoteApiFactory.create(builder.repositoryModule));
        this.loginInfoSaverProvider = DoubleCheck.provider(ProvideLoginInfoSaverFactory.create(builder.repositoryModule));
    }

    /**
     * Returns a fresh builder; nothing is validated until build is called.
     */
    public static com.dalsaria.kklive.component.app.AppComponentImpl.Builder builder() {
        return new com.dalsaria.kklive.component.app.AppComponentImpl.Builder();
    }

    /**
     * Like every getter here, the first call runs the factory and caches the result. Later calls
     * return that same object without going back to the module.
     */
    @Override
    public CollectRemoteApi getCollectRemoteApi() {
        return this.collectRemoteApiProvider.get();
    }

    @Override
    public LiveRemoteApi getLiveRemoteApi() {
        return this.liveRemoteApiProvider.get();
    }

    @Override
    public SearchRemoteApi getSearchRemoteApi() {
        return this.searchRemoteApiProvider.get();
    }

    @Override
    public LoginInfoSaver getLoginInfoSaver() {
        return this.loginInfoSaverProvider.get();
    }

    @Override
    public MineApi getMineApi() {
        return this.mineApiProvider.get();
    }

    @Override
    public HomeRemoteApi getHomeRemoteApi() {
        return this.homeRemoteApiProvider.get();
    }

    /**
     * Private, so the only way in is Builder.build. By then a CacheComponent has been checked and
     * a RepositoryModule is present.
     */
    private AppComponentImpl(final com.dalsaria.kklive.component.app.AppComponentImpl.Builder builder) {
        this.initialize(builder);
    }

    @Override
    public ChannelRemoteApi getChannelRemoteApi() {
        return this.channelRemoteApiProvider.get();
    }

    public static final class Builder {
        private RepositoryModule repositoryModule;
        private CacheComponent cacheComponent;

        private Builder() {
        }

        /**
         * The default RepositoryModule is filled in before the CacheComponent check, so a build
         * that throws still leaves the builder holding a module. A missing CacheComponent gives an
         * IllegalStateException whose message is the type's canonical name plus " must be set",
         * for example "com.dalsaria.kklive.di.module.CacheComponent must be set".
         */
        public AppComponent build() {
            if (this.repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }

            if (this.cacheComponent == null) {
                throw new IllegalStateException(CacheComponent.class.getCanonicalName() + " must be set");
            } else {
                return new com.dalsaria.kklive.component.app.AppComponentImpl(this);
            }
        }

        /**
         * Throws on a null argument and otherwise returns this builder so calls can chain.
         */
        @Deprecated
        public Builder appModule(AppModule appModule) {
            Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Optional. A null argument throws at once rather than at build time, and a later call
         * replaces an earlier module.
         */
        public Builder repositoryModule(RepositoryModule repositoryModule) {
            Preconditions.checkNotNull(repositoryModule);
            this.repositoryModule = (RepositoryModule)repositoryModule;
            return this;
        }

        public Builder cacheComponent(CacheComponent cacheComponent) {
            Preconditions.checkNotNull(cacheComponent);
            this.cacheComponent = (CacheComponent)cacheComponent;
            return this;
        }
    }
}
