/*
 * Dagger factory that builds a new SubscribePresenter on every get(). The constructor receives the
 * view from the Presenter provider, and the members injector then sets the repository field on the
 * new instance. The presenter is usable for loading only after get() returns, since repository is
 * null until that injection step.
 */
package com.dalsaria.kklive.subscribe;

import dagger.MembersInjector;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SubscribePresenterFactory implements Factory<SubscribePresenter> {
  private final MembersInjector<SubscribePresenter> membersInjector;

  private final Provider<Presenter> viewProvider;

  public SubscribePresenterFactory(
      MembersInjector<SubscribePresenter> membersInjector, Provider<Presenter> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public SubscribePresenter get() {
    SubscribePresenter presenter = new SubscribePresenter(viewProvider.get());
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<SubscribePresenter> create(
      MembersInjector<SubscribePresenter> membersInjector, Provider<Presenter> viewProvider) {
    return new SubscribePresenterFactory(membersInjector, viewProvider);
  }
}
