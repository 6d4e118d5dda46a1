/*
 * Dagger injector that assigns HomeFeedFragment's package-private presenter field from
 * presenterProvider; onCreate needs this done before it calls bindLifecycle.
 */
package com.dalsaria.kklive.home.feed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFeedFragment_MembersInjector implements MembersInjector<HomeFeedFragment> {
  private final Provider<HomeFeedPresenter> presenterProvider;

  public HomeFeedFragment_MembersInjector(Provider<HomeFeedPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFeedFragment> create(Provider<HomeFeedPresenter> presenterProvider) {
    return new HomeFeedFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeFeedFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again through get().
    instance.presenter = presenterProvider.get();
  }
}
