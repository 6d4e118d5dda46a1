package com.dalsaria.kklive.home.feed;

import c.b_2;

import d.a.a_2;

/**
 * Fills the package-private presenter field from presenterProvider. A null instance is rejected
 * with NullPointerException before any assignment.
 */
public final class HomeFeedFragment_MembersInjector implements b_2<HomeFeedFragment> {
  private final a_2<HomeFeedPresenter> presenterProvider;

  public HomeFeedFragment_MembersInjector(a_2<HomeFeedPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<HomeFeedFragment> create(a_2<HomeFeedPresenter> presenterProvider) {
    return new HomeFeedFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeFeedFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
