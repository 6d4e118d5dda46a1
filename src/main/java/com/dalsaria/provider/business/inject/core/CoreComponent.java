/*
 * Builds the core injection graph, which supplies one shared SharedPrefs to PlayerPrefsRepository
 * objects. The builder supplies a PrefsModule, or a new one if none was set, and the private
 * constructor runs initialize. initialize wraps that module's factory in DoubleCheck, so the prefs
 * object is created once per component, on first use. inject passes a repository to a members
 * injector that fills its fields from that provider.
 */
package com.dalsaria.provider.business.inject.core;

import com.dalsaria.provider.business.inject.prefs.PrefsModule;
import com.dalsaria.provider.business.inject.prefs.PrefsModule_ProvidePrefsFactory;
import com.dalsaria.provider.room.api.PlayerPrefsRepository;
import com.dalsaria.provider.room.api.PlayerPrefsRepository_MembersInjector;
import com.dalsaria.provider.prefs.SharedPrefs;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * @Description: 核心组件
 */
public final class CoreComponent implements CoreInjector {
    private Provider<SharedPrefs> providePrefsProvider;

    private CoreComponent(CoreComponentBuilder builder) {
        initialize(builder);
    }

    private MembersInjector<PlayerPrefsRepository> playerPrefsRepositoryMembersInjector;

    private void initialize(final CoreComponentBuilder builder) {
        this.providePrefsProvider =
                DoubleCheck.provider(
                        PrefsModule_ProvidePrefsFactory.create(builder.prefsModule));
        // This must follow the provider assignment, because create captures the provider field's
        // current value and would otherwise receive null.
        this.playerPrefsRepositoryMembersInjector =
                PlayerPrefsRepository_MembersInjector.create(providePrefsProvider);
    }

    public static CoreComponentBuilder builder() {
        return new CoreComponentBuilder();
    }

    @Override
    public void inject(PlayerPrefsRepository playerPrefsRepository) {
        playerPrefsRepositoryMembersInjector.injectMembers(playerPrefsRepository);
    }

    public static final class CoreComponentBuilder {
        private PrefsModule prefsModule;

        private CoreComponentBuilder() {
        }

        public CoreInjector build() {
            if (prefsModule == null) {
                this.prefsModule = new PrefsModule();
            }
            return new CoreComponent(this);
        }

        /**
         * Passing null throws NullPointerException here instead of falling back to the default
         * that build would create.
         */
        public CoreComponentBuilder setPrefsModule(PrefsModule prefsModule) {
            this.prefsModule = Preconditions.checkNotNull(prefsModule);
            return this;
        }
    }
}
