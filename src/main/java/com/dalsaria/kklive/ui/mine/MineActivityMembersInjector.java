/*
 * Gives MineActivity its presenter. injectMembers throws NullPointerException for a null activity
 * rather than skipping it. Otherwise it asks the provider for one MinePresenterImpl per call and
 * stores it in minePresenter.
 */
package com.dalsaria.kklive.ui.mine;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MineActivityMembersInjector implements MembersInjector<MineActivity> {
  private final Provider<MinePresenterImpl> presenterProvider;

  public MineActivityMembersInjector(Provider<MinePresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MineActivity> create(Provider<MinePresenterImpl> presenterProvider) {
    return new MineActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MineActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.minePresenter = presenterProvider.get();
  }
}
