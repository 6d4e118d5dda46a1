/*
 * Each get calls RepositoryModule.provideLoginInfoSaver and returns a new LoginRepository, not a
 * cached one. A null from the module is turned into a NullPointerException; the static create is
 * the entry point.
 */
package com.dalsaria.kklive.di.repository;

import com.dalsaria.provider.mine.service.LoginInfoSaver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideLoginInfoSaverFactory implements Factory<LoginInfoSaver> {
  private final RepositoryModule module;

  public ProvideLoginInfoSaverFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public LoginInfoSaver get() {
    LoginInfoSaver provided = module.provideLoginInfoSaver();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<LoginInfoSaver> create(RepositoryModule module) {
    return new ProvideLoginInfoSaverFactory(module);
  }
}
