/*
 * Dagger factory that supplies HomeFeedPresenter objects to any provider that asks for one. A
 * presenter gets its view in the constructor and its three API fields from the members injector.
 */
package com.dalsaria.kklive.home.feed;

import dagger.MembersInjector;
import com.dalsaria.mvparchitecture.presenter.Presenter;

import javax.inject.Provider;

import dagger.internal.MembersInjectors;
import dagger.internal.Factory;

/**
 * Each get() builds a new HomeFeedPresenter around the Presenter from viewProvider. It then passes
 * the presenter to MembersInjectors.injectMembers together with membersInjector.
 */
public final class HomeFeedPresenter_Factory implements Factory<HomeFeedPresenter> {
  private final MembersInjector<HomeFeedPresenter> membersInjector;

  private final Provider<Presenter> viewProvider;

  public HomeFeedPresenter_Factory(
      MembersInjector<HomeFeedPresenter> membersInjector, Provider<Presenter> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public HomeFeedPresenter get() {
    // Construction comes before injection, so the API fields are null until injectMembers returns.
    return MembersInjectors.injectMembers(
        membersInjector, new HomeFeedPresenter(viewProvider.get()));
  }

  public static Factory<HomeFeedPresenter> create(
      MembersInjector<HomeFeedPresenter> membersInjector, Provider<Presenter> viewProvider) {
    return new HomeFeedPresenter_Factory(membersInjector, viewProvider);
  }
}
