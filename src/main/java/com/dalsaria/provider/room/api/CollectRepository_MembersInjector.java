/*
 * Dagger members injector for CollectRepository: it sets the package-private httpClient from its
 * Provider, which is why it shares the repository's package.
 */
package com.dalsaria.provider.room.api;

import dagger.MembersInjector;

import com.dalsaria.provider.network.RequestFactory;

import javax.inject.Provider;

public final class CollectRepository_MembersInjector implements MembersInjector<CollectRepository> {
  private final Provider<RequestFactory> httpClientProvider;

  public CollectRepository_MembersInjector(Provider<RequestFactory> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  public static MembersInjector<CollectRepository> create(
      Provider<RequestFactory> httpClientProvider) {
    return new CollectRepository_MembersInjector(httpClientProvider);
  }

  @Override
  public void injectMembers(CollectRepository instance) {
    // A null target throws NullPointerException and no field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call pulls a value from the provider anew.
    instance.httpClient = httpClientProvider.get();
  }
}
