package com.dalsaria.provider.room.api;

import c.b_2;

import com.dalsaria.provider.network.RequestFactory;

import d.a.a_2;

/**
 * Fills the package-private httpClient field, so LiveRepository and this class must share a
 * package.
 */
public final class LiveRepository_MembersInjector implements b_2<LiveRepository> {
  private final a_2<RequestFactory> httpClientProvider;

  public LiveRepository_MembersInjector(a_2<RequestFactory> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  public static b_2<LiveRepository> create(
      a_2<RequestFactory> httpClientProvider) {
    return new LiveRepository_MembersInjector(httpClientProvider);
  }

  @Override
  public void injectMembers(LiveRepository instance) {
    // A null target fails fast, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.httpClient = httpClientProvider.get();
  }
}
