/*
 * Factory that calls RepositoryModule.provideChannelRemoteApi on each get, so every call yields a
 * new ChannelRepository unless the caller caches it. A null result fails checkNotNull with a
 * NullPointerException; create is the static way to wrap a module.
 */
package com.dalsaria.kklive.di.repository;

import com.dalsaria.provider.mine.service.ChannelRemoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideChannelRemoteApiFactory implements Factory<ChannelRemoteApi> {
  private final RepositoryModule module;

  public ProvideChannelRemoteApiFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ChannelRemoteApi get() {
    ChannelRemoteApi provided = module.provideChannelRemoteApi();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ChannelRemoteApi> create(RepositoryModule module) {
    return new ProvideChannelRemoteApiFactory(module);
  }
}
