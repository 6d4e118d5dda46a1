/*
 * Fills MainActivity's package-private presenter field from a provider, as a Dagger members
 * injector; it works on an activity that already exists rather than creating one.
 */
package com.dalsaria.kklive.ui.main.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
    private final Provider<MainPresenter> presenterProvider;

    public MainActivityMembersInjector(Provider<MainPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<MainPresenter> presenterProvider) {
        return new MainActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked on every call; a null activity throws before reaching this
            // line.
            instance.presenter = this.presenterProvider.get();
        }
    }
}
