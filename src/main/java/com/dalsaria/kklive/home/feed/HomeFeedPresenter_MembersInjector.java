/*
 * Dagger injector that fills HomeFeedPresenter's three package-private API fields from their
 * providers; HomeFeedPresenter_Factory applies it right after constructing each presenter.
 */
package com.dalsaria.kklive.home.feed;

import dagger.MembersInjector;

import com.dalsaria.provider.mine.service.HomeRemoteApi;
import com.dalsaria.provider.mine.service.LiveRemoteApi;
import com.dalsaria.provider.mine.service.MineApi;

import javax.inject.Provider;

public final class HomeFeedPresenter_MembersInjector implements MembersInjector<HomeFeedPresenter> {
  private final Provider<HomeRemoteApi> dataSourceProvider;

  private final Provider<MineApi> collectRepositoryProvider;

  private final Provider<LiveRemoteApi> liveRepositoryProvider;

  public HomeFeedPresenter_MembersInjector(
      Provider<HomeRemoteApi> dataSourceProvider,
      Provider<MineApi> collectRepositoryProvider,
      Provider<LiveRemoteApi> liveRepositoryProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.collectRepositoryProvider = collectRepositoryProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  public static MembersInjector<HomeFeedPresenter> create(
      Provider<HomeRemoteApi> dataSourceProvider,
      Provider<MineApi> collectRepositoryProvider,
      Provider<LiveRemoteApi> liveRepositoryProvider) {
    return new HomeFeedPresenter_MembersInjector(
        dataSourceProvider, collectRepositoryProvider, liveRepositoryProvider);
  }

  @Override
  public void injectMembers(HomeFeedPresenter instance) {
    // A null instance fails at once with a NullPointerException, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on every provider, so whether presenters share one API object
    // depends on the provider, not on this class.
    instance.dataSource = dataSourceProvider.get();
    instance.collectRepository = collectRepositoryProvider.get();
    instance.liveRepository = liveRepositoryProvider.get();
  }
}
