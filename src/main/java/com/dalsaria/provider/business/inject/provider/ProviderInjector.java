/*
 * Contract of the provider graph. It offers one accessor for the shared Placeholder service, one
 * for the current database, and an inject overload per repository type that fills that
 * repository's fields. AppConfig.initInjectors builds ProviderComponent as its implementation.
 */
package com.dalsaria.provider.business.inject.provider;

import com.dalsaria.provider.room.api.ChannelRepository;
import com.dalsaria.provider.room.api.CollectRepository;
import com.dalsaria.provider.room.api.HomeRepository;
import com.dalsaria.provider.room.api.LoginRepository;
import com.dalsaria.provider.room.api.RoomRepository;
import com.dalsaria.provider.room.api.SearchRepository;
import com.dalsaria.provider.room.api.UserRepository;
import com.dalsaria.provider.business.repository.stub.Placeholder;

/**
 * @Description: 这些是提供组件抽象出来的组件
 */
public interface ProviderInjector {

    /**
     * In ProviderComponent this returns one shared instance per component.
     */
    Placeholder getService();

    /**
     * The current user's database.
     */
    com.wangjie.rapidorm.c.d.a.b_2 provideDatabase();

    void inject(ChannelRepository channelRepository);

    void inject(SearchRepository searchRepository);

    void inject(HomeRepository homeRepository);

    void inject(RoomRepository roomRepository);

    void inject(UserRepository userRepository);

    void inject(CollectRepository collectRepository);

    void inject(LoginRepository loginRepository);


}
