/*
 * Supplies a MineApi from RepositoryModule on every get, backed by a new UserRepository each time.
 * A null result throws NullPointerException through checkNotNull; create builds the factory.
 */
package com.dalsaria.kklive.di.repository;

import com.dalsaria.provider.mine.service.MineApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMineApiFactory implements Factory<MineApi> {
  private final RepositoryModule module;

  public ProvideMineApiFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public MineApi get() {
    MineApi provided = module.provideMineApi();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<MineApi> create(RepositoryModule module) {
    return new ProvideMineApiFactory(module);
  }
}
