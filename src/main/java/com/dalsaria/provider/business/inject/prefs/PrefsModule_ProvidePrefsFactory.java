/*
 * Dagger factory that hands out SharedPrefs by calling PrefsModule.providePrefs on every get, with
 * no caching here.
 */
package com.dalsaria.provider.business.inject.prefs;

import com.dalsaria.provider.prefs.SharedPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrefsModule_ProvidePrefsFactory implements Factory<SharedPrefs> {
  private final PrefsModule module;

  public PrefsModule_ProvidePrefsFactory(PrefsModule module) {
    this.module = module;
  }

  @Override
  public SharedPrefs get() {
    SharedPrefs prefs = module.providePrefs();
    // A null from the module throws NullPointerException with this message here, so it never
    // reaches an injected field.
    Preconditions.checkNotNull(prefs, "Cannot return null from a non-@Nullable @Provides method");
    return prefs;
  }

  /**
   * Static entry point, equivalent to calling the constructor.
   */
  public static Factory<SharedPrefs> create(PrefsModule module) {
    return new PrefsModule_ProvidePrefsFactory(module);
  }
}
