/*
 * Builds the repository-level injection graph and fills repositories with its objects. The builder
 * collects modules, creates defaults for any that were not set, and requires a CoreInjector. The
 * private constructor runs initialize, which wraps the three module factories in DoubleCheck so
 * each object is made once per component. It then builds one members injector per repository type
 * from those providers. Each inject overload forwards to its matching injector, so all seven
 * repository types share one RequestFactory, and LoginRepository also gets the shared UserInfoDao.
 */
package com.dalsaria.provider.business.inject.provider;

import com.dalsaria.provider.business.inject.core.CoreInjector;
import com.dalsaria.provider.business.inject.model.ModelFactory;
import com.dalsaria.provider.business.inject.model.ModelModuleProvider;
import com.dalsaria.provider.business.inject.service.ServiceModule;
import com.dalsaria.provider.business.inject.service.ServiceModule_ProvideServiceFactory;
import com.dalsaria.provider.business.inject.service.ServiceFactory;
import com.dalsaria.provider.business.inject.service.ServiceModuleProvider;
import com.dalsaria.provider.room.api.ChannelRepository;
import com.dalsaria.provider.room.api.ChannelRepository_MembersInjector;
import com.dalsaria.provider.room.api.CollectRepository;
import com.dalsaria.provider.room.api.CollectRepository_MembersInjector;
import com.dalsaria.provider.room.api.HomeRepository;
import com.dalsaria.provider.room.api.HomeRepository_MembersInjector;
import com.dalsaria.provider.room.api.RoomRepository_MembersInjector;
import com.dalsaria.provider.room.api.LoginRepository;
import com.dalsaria.provider.room.api.LoginRepository_MembersInjector;
import com.dalsaria.provider.room.api.RoomRepository;
import com.dalsaria.provider.room.api.SearchRepository;
import com.dalsaria.provider.room.api.SearchRepository_MembersInjector;
import com.dalsaria.provider.room.api.UserRepository;
import com.dalsaria.provider.room.api.UserRepository_MembersInjector;
import com.dalsaria.provider.business.repository.stub.Placeholder;
import com.dalsaria.provider.dao.account.UserInfoDao;
import com.dalsaria.provider.network.RequestFactory;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * @Description: 提供的组件
 */
public final class ProviderComponent implements ProviderInjector {

    private Provider<UserInfoDao> provideModelProvider;

    /**
     * Backs getService only; none of the repository injectors below reads it.
     */
    private Provider<Placeholder> provideServiceProvider;

    /**
     * The single RequestFactory that every repository injector below receives; it is created on
     * first use and then shared.
     */
    private Provider<RequestFactory> provideServiceProvider2;

    private MembersInjector<ChannelRepository> channelRepositoryInjector;

    private MembersInjector<SearchRepository> searchRepositoryInjector;

    private MembersInjector<HomeRepository> homeRepositoryInjector;

    private MembersInjector<RoomRepository> roomRepositoryMembersInjector;

    private MembersInjector<UserRepository> userRepositoryMembersInjector;

    private MembersInjector<CollectRepository> collectRepositoryMembersInjector;

    private MembersInjector<LoginRepository> loginRepositoryMembersInjector;

    /**
     * Providers are assigned before the members injectors because each create call captures the
     * provider value at that moment; reversing the order would hand null to the injectors.
     */
    private void initialize(final ProviderComponentBuilder builder) {
        this.provideModelProvider = DoubleCheck.provider(ModelFactory.create(builder.modelModuleProvider));
        this.provideServiceProvider = DoubleCheck.provider(ServiceFactory.create(builder.serviceModuleProvider));
        this.provideServiceProvider2 = DoubleCheck.provider(ServiceModule_ProvideServiceFactory.create(builder.serviceModule));
        this.channelRepositoryInjector = ChannelRepository_MembersInjector.create(this.provideServiceProvider2);
        this.searchRepositoryInjector = SearchRepository_MembersInjector.create(this.provideServiceProvider2);
        this.homeRepositoryInjector = HomeRepository_MembersInjector.create(this.provideServiceProvider2);
        this.roomRepositoryMembersInjector = RoomRepository_MembersInjector.create(this.provideServiceProvider2);
        this.userRepositoryMembersInjector = UserRepository_MembersInjector.create(this.provideServiceProvider2);
        this.collectRepositoryMembersInjector = CollectRepository_MembersInjector.create(this.provideServiceProvider2);
        // LoginRepository is the only repository that also receives the UserInfoDao provider.
        this.loginRepositoryMembersInjector = LoginRepository_MembersInjector.create(provideServiceProvider2, this.provideModelProvider);
    }

    /**
     * Returns the same Placeholder on each call, because the provider is wrapped in DoubleCheck.
     */
    @Override
    public Placeholder getService() {
        return provideServiceProvider.get();
    }

    /**
     * The database of the current user, opened if it was closed.
     */
    @Override
    public com.wangjie.rapidorm.c.d.a.b_2 provideDatabase() {
        // Unlike the other objects, this value is not held in a provider or a field: each call
        // goes through the static lookup again.
        return com.wangjie.rapidorm.c.b.a_2.c().a();
    }


    public static ProviderComponentBuilder builder() {
        return new ProviderComponentBuilder();
    }

    /**
     * Private, so instances come only from ProviderComponentBuilder.build.
     */
    private ProviderComponent(ProviderComponentBuilder builder) {
        initialize(builder);
    }

    @Override
    public void inject(ChannelRepository channelRepository) {
        // Each inject overload fills the repository's fields in place from the cached providers,
        // so injecting the same repository twice sets the same instances again.
        channelRepositoryInjector.injectMembers(channelRepository);
    }

    @Override
    public void inject(SearchRepository searchRepository) {
        searchRepositoryInjector.injectMembers(searchRepository);
    }

    @Override
    public void inject(HomeRepository homeRepository) {
        homeRepositoryInjector.injectMembers(homeRepository);
    }

    @Override
    public void inject(RoomRepository roomRepository) {
        roomRepositoryMembersInjector.injectMembers(roomRepository);
    }

    @Override
    public void inject(UserRepository userRepository) {
        userRepositoryMembersInjector.injectMembers(userRepository);
    }

    @Override
    public void inject(CollectRepository collectRepository) {
        collectRepositoryMembersInjector.injectMembers(collectRepository);
    }

    @Override
    public void inject(LoginRepository loginRepository) {
        loginRepositoryMembersInjector.injectMembers(loginRepository);
    }

    public static final class ProviderComponentBuilder {
        private ModelModuleProvider modelModuleProvider;
        private ServiceModuleProvider serviceModuleProvider;
        private ServiceModule serviceModule;
        private CoreInjector coreInjector;

        private ProviderComponentBuilder() {
        }

        /**
         * Missing modules are replaced with new default instances, but a missing CoreInjector is
         * an error: build then throws IllegalStateException with the message
         * "com.dalsaria.provider.business.inject.core.CoreInjector must be set".
         */
        public ProviderInjector build() {
            if (modelModuleProvider == null) {
                this.modelModuleProvider = new ModelModuleProvider();
            }
            if (serviceModuleProvider == null) {
                this.serviceModuleProvider = new ServiceModuleProvider();
            }
            if (serviceModule == null) {
                this.serviceModule = new ServiceModule();
            }
            if (coreInjector == null) {
                throw new IllegalStateException(CoreInjector.class.getCanonicalName() + " must be set");
            }
            return new ProviderComponent(this);
        }

        /**
         * Like setCoreInjector, this rejects null with NullPointerException instead of leaving the
         * default to build.
         */
        public ProviderComponentBuilder setModelModule(ModelModuleProvider modelModuleProvider) {
            this.modelModuleProvider = Preconditions.checkNotNull(modelModuleProvider);
            return this;
        }

        public ProviderComponentBuilder setCoreInjector(CoreInjector coreInjector) {
            this.coreInjector = Preconditions.checkNotNull(coreInjector);
            return this;
        }
    }

}
