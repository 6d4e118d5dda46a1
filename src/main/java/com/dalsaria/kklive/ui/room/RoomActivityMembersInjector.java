/*
 * Fills the package-private RoomActivity.presenter field from a RoomPresenter provider, with one
 * get per injection. A null activity is rejected with NullPointerException instead of being
 * skipped.
 */
package com.dalsaria.kklive.ui.room;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RoomActivityMembersInjector implements MembersInjector<RoomActivity> {
  private final Provider<RoomPresenter> presenterProvider;

  public RoomActivityMembersInjector(Provider<RoomPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RoomActivity> create(Provider<RoomPresenter> presenterProvider) {
    return new RoomActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RoomActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
