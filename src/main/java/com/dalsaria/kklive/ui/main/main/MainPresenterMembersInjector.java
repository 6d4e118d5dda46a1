/*
 * Sets MainPresenter's package-private dataSource field from a provider, as a Dagger members
 * injector; MainPresenterFactory can apply it right after building each presenter, before loadMenu
 * uses the field.
 */
package com.dalsaria.kklive.ui.main.main;

import dagger.MembersInjector;

import com.dalsaria.provider.mine.service.ChannelRemoteApi;

import javax.inject.Provider;

public final class MainPresenterMembersInjector implements MembersInjector<MainPresenter> {
    private final Provider<ChannelRemoteApi> dataSourceProvider;

    public MainPresenterMembersInjector(Provider<ChannelRemoteApi> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static MembersInjector<MainPresenter> create(Provider<ChannelRemoteApi> dataSourceProvider) {
        return new MainPresenterMembersInjector(dataSourceProvider);
    }

    @Override
    public void injectMembers(MainPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked anew on each call; a null presenter throws instead.
            instance.dataSource = this.dataSourceProvider.get();
        }
    }
}
