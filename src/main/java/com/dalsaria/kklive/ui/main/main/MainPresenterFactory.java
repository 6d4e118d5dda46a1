/*
 * Builds a fresh MainPresenter on every get, as a Dagger factory. It constructs the presenter from
 * the view supplied by viewProvider. It then runs presenterInjector over it, so the injected
 * fields are set before the presenter is returned.
 */
package com.dalsaria.kklive.ui.main.main;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainPresenter> {
    private final MembersInjector<MainPresenter> presenterInjector;
    private final Provider<Presenter> viewProvider;

    public MainPresenterFactory(MembersInjector<MainPresenter> presenterInjector, Provider<Presenter> viewProvider) {
        this.presenterInjector = presenterInjector;
        this.viewProvider = viewProvider;
    }

    public static Factory<MainPresenter> create(MembersInjector<MainPresenter> presenterInjector, Provider<Presenter> viewProvider) {
        return new MainPresenterFactory(presenterInjector, viewProvider);
    }

    @Override
    public MainPresenter get() {
        // The provider's view is cast to Presenter here, and the constructor then casts it again
        // to MainView.
        return (MainPresenter) MembersInjectors.injectMembers(this.presenterInjector, new MainPresenter((Presenter) this.viewProvider.get()));
    }
}
