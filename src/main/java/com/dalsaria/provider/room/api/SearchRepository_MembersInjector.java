package com.dalsaria.provider.room.api;

import c.b_2;

import com.dalsaria.provider.network.RequestFactory;

import d.a.a_2;

/**
 * Fills the package-private httpClient field, so it must stay non-private and in this package.
 */
public final class SearchRepository_MembersInjector implements b_2<SearchRepository> {
  private final a_2<RequestFactory> httpClientProvider;

  public SearchRepository_MembersInjector(a_2<RequestFactory> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  public static b_2<SearchRepository> create(
      a_2<RequestFactory> httpClientProvider) {
    return new SearchRepository_MembersInjector(httpClientProvider);
  }

  @Override
  public void injectMembers(SearchRepository instance) {
    // A null target fails fast, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.httpClient = httpClientProvider.get();
  }
}
