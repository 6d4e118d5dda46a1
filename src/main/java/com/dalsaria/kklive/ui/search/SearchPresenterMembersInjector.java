/*
 * Dagger members injector that sets SearchPresenter's dataRepository from a Provider. A null
 * presenter raises NullPointerException. The factory runs this injector right after it constructs
 * a presenter, so the field is set before the presenter is used.
 */
package com.dalsaria.kklive.ui.search;

import com.dalsaria.provider.mine.service.SearchRemoteApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPresenterMembersInjector implements MembersInjector<SearchPresenter> {
    private final Provider<SearchRemoteApi> dataRepositoryProvider;

    public SearchPresenterMembersInjector(Provider<SearchRemoteApi> dataRepositoryProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    public static MembersInjector<SearchPresenter> create(Provider<SearchRemoteApi> dataRepositoryProvider) {
        return new SearchPresenterMembersInjector(dataRepositoryProvider);
    }

    @Override
    public void injectMembers(SearchPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // The repository is assigned straight to the package-private field.
        instance.dataRepository = dataRepositoryProvider.get();
    }
}
