/*
 * Dagger members injector that fills SearchActivity's presenter field from a Provider; a null
 * activity raises NullPointerException.
 */
package com.dalsaria.kklive.ui.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivityMembersInjector implements MembersInjector<SearchActivity> {
    private final Provider<SearchPresenter> presenterProvider;

    public SearchActivityMembersInjector(Provider<SearchPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SearchActivity> create(Provider<SearchPresenter> presenterProvider) {
        return new SearchActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SearchActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Each call takes a fresh value from the provider, whatever scope that provider applies.
        instance.presenter = presenterProvider.get();
    }
}
