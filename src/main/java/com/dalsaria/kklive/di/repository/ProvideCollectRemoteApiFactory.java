/*
 * Each get asks RepositoryModule for a CollectRemoteApi, which the module builds anew as a
 * CollectRepository, so instances are not shared between calls. A null from the module throws
 * NullPointerException; create wraps a module.
 */
package com.dalsaria.kklive.di.repository;

import com.dalsaria.provider.mine.service.CollectRemoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideCollectRemoteApiFactory implements Factory<CollectRemoteApi> {
  private final RepositoryModule module;

  public ProvideCollectRemoteApiFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public CollectRemoteApi get() {
    CollectRemoteApi provided = module.provideCollectRemoteApi();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<CollectRemoteApi> create(RepositoryModule module) {
    return new ProvideCollectRemoteApiFactory(module);
  }
}
