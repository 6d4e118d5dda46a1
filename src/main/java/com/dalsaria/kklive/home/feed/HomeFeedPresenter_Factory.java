package com.dalsaria.kklive.home.feed;

import com.dalsaria.mvparchitecture.viewer.Viewer;

import d.a.a_2;

import dagger.internal.MembersInjectors;
import dagger.internal.b_2;

/**
 * Each get() builds a new HomeFeedPresenter around the Viewer from viewProvider. It then passes
 * the presenter to MembersInjectors.a together with membersInjector.
 */
public final class HomeFeedPresenter_Factory implements b_2<HomeFeedPresenter> {
  private final c.b_2<HomeFeedPresenter> membersInjector;

  private final a_2<Viewer> viewProvider;

  public HomeFeedPresenter_Factory(
      c.b_2<HomeFeedPresenter> membersInjector, a_2<Viewer> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public HomeFeedPresenter get() {
    return MembersInjectors.a(
        membersInjector, new HomeFeedPresenter(viewProvider.get()));
  }

  public static b_2<HomeFeedPresenter> create(
      c.b_2<HomeFeedPresenter> membersInjector, a_2<Viewer> viewProvider) {
    return new HomeFeedPresenter_Factory(membersInjector, viewProvider);
  }
}
