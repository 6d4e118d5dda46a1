/*
 * Sets RoomRepository.httpClient from a RequestFactory provider each time injectMembers runs,
 * after rejecting a null target.
 */
package com.dalsaria.provider.room.api;

import dagger.MembersInjector;

import com.dalsaria.provider.network.RequestFactory;

import javax.inject.Provider;

/**
 * Fills the package-private httpClient field, so RoomRepository and this class must share a
 * package.
 */
public final class RoomRepository_MembersInjector implements MembersInjector<RoomRepository> {
  private final Provider<RequestFactory> httpClientProvider;

  public RoomRepository_MembersInjector(Provider<RequestFactory> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  public static MembersInjector<RoomRepository> create(
      Provider<RequestFactory> httpClientProvider) {
    return new RoomRepository_MembersInjector(httpClientProvider);
  }

  @Override
  public void injectMembers(RoomRepository instance) {
    // The null check comes first so a null instance fails with this message instead of a bare
    // field-access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked anew per instance; no value is held here.
    instance.httpClient = httpClientProvider.get();
  }
}
