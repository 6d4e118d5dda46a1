package com.dalsaria.kklive.di.repository;

import com.dalsaria.provider.mine.service.MineApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideHistoryRepositoryFactory implements Factory<MineApi> {
  private final RepositoryModule module;

  public ProvideHistoryRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public MineApi get() {
    MineApi provided = module.provideHistoryRepository();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<MineApi> create(RepositoryModule module) {
    return new ProvideHistoryRepositoryFactory(module);
  }
}
