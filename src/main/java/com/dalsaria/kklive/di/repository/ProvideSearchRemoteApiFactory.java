/*
 * Factory whose get asks RepositoryModule for a SearchRemoteApi, which is a new SearchRepository
 * on each call rather than a shared instance. A null module result fails with
 * NullPointerException; create wraps a module.
 */
package com.dalsaria.kklive.di.repository;

import com.dalsaria.provider.mine.service.SearchRemoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSearchRemoteApiFactory implements Factory<SearchRemoteApi> {
  private final RepositoryModule module;

  public ProvideSearchRemoteApiFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public SearchRemoteApi get() {
    SearchRemoteApi provided = module.provideSearchRemoteApi();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<SearchRemoteApi> create(RepositoryModule module) {
    return new ProvideSearchRemoteApiFactory(module);
  }
}
