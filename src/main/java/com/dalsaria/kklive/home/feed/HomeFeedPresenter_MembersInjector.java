package com.dalsaria.kklive.home.feed;

import c.b_2;

import com.dalsaria.provider.mine.service.HomeRemoteApi;
import com.dalsaria.provider.mine.service.LiveRemoteApi;
import com.dalsaria.provider.mine.service.MineApi;

import d.a.a_2;

/**
 * Assigns the three package-private API fields of HomeFeedPresenter from their providers. They are
 * not constructor arguments, so they stay null until injectMembers runs. The load methods use them
 * and must not be called before then.
 */
public final class HomeFeedPresenter_MembersInjector implements b_2<HomeFeedPresenter> {
  private final a_2<HomeRemoteApi> dataSourceProvider;

  private final a_2<MineApi> collectRepositoryProvider;

  private final a_2<LiveRemoteApi> liveRepositoryProvider;

  public HomeFeedPresenter_MembersInjector(
      a_2<HomeRemoteApi> dataSourceProvider,
      a_2<MineApi> collectRepositoryProvider,
      a_2<LiveRemoteApi> liveRepositoryProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.collectRepositoryProvider = collectRepositoryProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  public static b_2<HomeFeedPresenter> create(
      a_2<HomeRemoteApi> dataSourceProvider,
      a_2<MineApi> collectRepositoryProvider,
      a_2<LiveRemoteApi> liveRepositoryProvider) {
    return new HomeFeedPresenter_MembersInjector(
        dataSourceProvider, collectRepositoryProvider, liveRepositoryProvider);
  }

  @Override
  public void injectMembers(HomeFeedPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataSource = dataSourceProvider.get();
    instance.collectRepository = collectRepositoryProvider.get();
    instance.liveRepository = liveRepositoryProvider.get();
  }
}
