/*
 * Dagger members injector that fills ChannelRepository.httpClient from a Provider; it sits in the
 * same package because the field is package-private.
 */
package com.dalsaria.provider.room.api;

import dagger.MembersInjector;

import com.dalsaria.provider.network.RequestFactory;

import javax.inject.Provider;

public final class ChannelRepository_MembersInjector implements MembersInjector<ChannelRepository> {
  private final Provider<RequestFactory> httpClientProvider;

  public ChannelRepository_MembersInjector(Provider<RequestFactory> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  public static MembersInjector<ChannelRepository> create(Provider<RequestFactory> httpClientProvider) {
    return new ChannelRepository_MembersInjector(httpClientProvider);
  }

  @Override
  public void injectMembers(ChannelRepository instance) {
    // A null instance fails with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get runs on every injection, so whether repositories share a RequestFactory depends
    // on the provider.
    instance.httpClient = httpClientProvider.get();
  }
}
