package com.dalsaria.kklive.subscribe;

import c.b_2;

import com.dalsaria.provider.mine.service.CollectRemoteApi;

import d.a.a_2;

/**
 * Sets the presenter's repository from its provider; loadRooms and updateSubscription rely on it,
 * so it must run first.
 */
public final class SubscribePresenterMembersInjector implements b_2<SubscribePresenter> {
  private final a_2<CollectRemoteApi> repositoryProvider;

  public SubscribePresenterMembersInjector(a_2<CollectRemoteApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static b_2<SubscribePresenter> create(a_2<CollectRemoteApi> repositoryProvider) {
    return new SubscribePresenterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SubscribePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
