package com.dalsaria.kklive.ui.main.main;

import dagger.MembersInjector;

import com.dalsaria.provider.data.source.main.MainDataSource;

import javax.inject.Provider;

public final class MainPresenterMembersInjector implements MembersInjector<MainPresenter> {
    private final Provider<MainDataSource> dataSourceProvider;

    public MainPresenterMembersInjector(Provider<MainDataSource> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static MembersInjector<MainPresenter> create(Provider<MainDataSource> dataSourceProvider) {
        return new MainPresenterMembersInjector(dataSourceProvider);
    }

    @Override
    public void injectMembers(MainPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.dataSource = this.dataSourceProvider.get();
        }
    }
}
