package com.dalsaria.provider.room.api;

import c.b_2;

import com.dalsaria.provider.prefs.SharedPrefs;

import d.a.a_2;

/**
 * Fills the package-private prefs field, so it must stay non-private and in this package.
 */
public final class PlayerPrefsRepository_MembersInjector implements b_2<PlayerPrefsRepository> {
  private final a_2<SharedPrefs> prefsProvider;

  public PlayerPrefsRepository_MembersInjector(a_2<SharedPrefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static b_2<PlayerPrefsRepository> create(
      a_2<SharedPrefs> prefsProvider) {
    return new PlayerPrefsRepository_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(PlayerPrefsRepository instance) {
    // A null target fails fast, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }
}
