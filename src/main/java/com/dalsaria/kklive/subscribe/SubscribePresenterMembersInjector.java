/*
 * Dagger members injector that sets SubscribePresenter's package-private repository field from a
 * CollectRemoteApi provider. SubscribePresenterFactory calls it right after constructing each
 * presenter.
 */
package com.dalsaria.kklive.subscribe;

import dagger.MembersInjector;

import com.dalsaria.provider.mine.service.CollectRemoteApi;

import javax.inject.Provider;

public final class SubscribePresenterMembersInjector implements MembersInjector<SubscribePresenter> {
  private final Provider<CollectRemoteApi> repositoryProvider;

  public SubscribePresenterMembersInjector(Provider<CollectRemoteApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SubscribePresenter> create(Provider<CollectRemoteApi> repositoryProvider) {
    return new SubscribePresenterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SubscribePresenter instance) {
    // A null presenter is rejected with NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
