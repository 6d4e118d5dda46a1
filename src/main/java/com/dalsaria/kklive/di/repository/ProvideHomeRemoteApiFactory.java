/*
 * Produces a HomeRemoteApi from RepositoryModule on every get, giving a fresh HomeRepository each
 * time rather than a shared one. checkNotNull turns a null module result into a
 * NullPointerException; create builds the factory.
 */
package com.dalsaria.kklive.di.repository;

import com.dalsaria.provider.mine.service.HomeRemoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideHomeRemoteApiFactory implements Factory<HomeRemoteApi> {
  private final RepositoryModule module;

  public ProvideHomeRemoteApiFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public HomeRemoteApi get() {
    HomeRemoteApi provided = module.provideHomeRemoteApi();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<HomeRemoteApi> create(RepositoryModule module) {
    return new ProvideHomeRemoteApiFactory(module);
  }
}
