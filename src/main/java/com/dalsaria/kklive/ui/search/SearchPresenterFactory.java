/*
 * Dagger factory for SearchPresenter. It builds the presenter from the Presenter given by
 * viewProvider, then runs the members injector on it. Because of that order, dataRepository is set
 * before get returns.
 */
package com.dalsaria.kklive.ui.search;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchPresenterFactory implements Factory<SearchPresenter> {
    private final MembersInjector<SearchPresenter> injector;

private final Provider<Presenter> viewProvider;

    public SearchPresenterFactory(MembersInjector<SearchPresenter> injector, Provider<Presenter> viewProvider) {
          this.injector = injector;
          this.viewProvider = viewProvider;
          }

public static Factory<SearchPresenter> create(MembersInjector<SearchPresenter> injector, Provider<Presenter> viewProvider) {
        return new SearchPresenterFactory(injector, viewProvider);
        }

@Override
public SearchPresenter get() {
        // The provider's Presenter becomes the presenter's view; the result of injection is cast
        // back to SearchPresenter.
        return (SearchPresenter) MembersInjectors.injectMembers(injector, new SearchPresenter(viewProvider.get()));
        }
        }
