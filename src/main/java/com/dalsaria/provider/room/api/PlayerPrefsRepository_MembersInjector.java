/*
 * Dagger members injector that sets PlayerPrefsRepository.prefs from a SharedPrefs provider, the
 * field all of the repository's accessors read.
 */
package com.dalsaria.provider.room.api;

import dagger.MembersInjector;

import com.dalsaria.provider.prefs.SharedPrefs;

import javax.inject.Provider;

public final class PlayerPrefsRepository_MembersInjector implements MembersInjector<PlayerPrefsRepository> {
  private final Provider<SharedPrefs> prefsProvider;

  public PlayerPrefsRepository_MembersInjector(Provider<SharedPrefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<PlayerPrefsRepository> create(
      Provider<SharedPrefs> prefsProvider) {
    return new PlayerPrefsRepository_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(PlayerPrefsRepository instance) {
    // A null target throws NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get runs once per injection; this class keeps no copy.
    instance.prefs = prefsProvider.get();
  }
}
