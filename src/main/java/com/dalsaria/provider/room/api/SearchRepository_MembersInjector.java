/*
 * Dagger members injector that fills SearchRepository.httpClient from its provider; the field is
 * package-private, so both classes share this package.
 */
package com.dalsaria.provider.room.api;

import dagger.MembersInjector;

import com.dalsaria.provider.network.RequestFactory;

import javax.inject.Provider;

public final class SearchRepository_MembersInjector implements MembersInjector<SearchRepository> {
  private final Provider<RequestFactory> httpClientProvider;

  public SearchRepository_MembersInjector(Provider<RequestFactory> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  public static MembersInjector<SearchRepository> create(
      Provider<RequestFactory> httpClientProvider) {
    return new SearchRepository_MembersInjector(httpClientProvider);
  }

  @Override
  public void injectMembers(SearchRepository instance) {
    // A null target throws NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One provider call per injection.
    instance.httpClient = httpClientProvider.get();
  }
}
