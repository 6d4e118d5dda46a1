package com.dalsaria.kklive.di.repository;

import com.dalsaria.provider.mine.service.ChannelRemoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideVideoRepositoryFactory implements Factory<ChannelRemoteApi> {
  private final RepositoryModule module;

  public ProvideVideoRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ChannelRemoteApi get() {
    ChannelRemoteApi provided = module.provideVideoRepository();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ChannelRemoteApi> create(RepositoryModule module) {
    return new ProvideVideoRepositoryFactory(module);
  }
}
