/*
 * Returns the module's LiveRemoteApi on each get; the module supplies a new RoomRepository every
 * call, so no instance is reused. A null result throws NullPointerException through checkNotNull;
 * create wraps a module.
 */
package com.dalsaria.kklive.di.repository;

import com.dalsaria.provider.mine.service.LiveRemoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideLiveRemoteApiFactory implements Factory<LiveRemoteApi> {
  private final RepositoryModule module;

  public ProvideLiveRemoteApiFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public LiveRemoteApi get() {
    LiveRemoteApi provided = module.provideLiveRemoteApi();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<LiveRemoteApi> create(RepositoryModule module) {
    return new ProvideLiveRemoteApiFactory(module);
  }
}
