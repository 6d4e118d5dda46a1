/*
 * Dagger members injector that fills SubscribeFragment's package-private presenter field with
 * whatever the SubscribePresenter provider returns at call time. SubscribeFragment.onCreate runs
 * this before it binds the presenter to its lifecycle.
 */
package com.dalsaria.kklive.subscribe;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscribeFragmentMembersInjector implements MembersInjector<SubscribeFragment> {
  private final Provider<SubscribePresenter> presenterProvider;

  public SubscribeFragmentMembersInjector(Provider<SubscribePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SubscribeFragment> create(Provider<SubscribePresenter> presenterProvider) {
    return new SubscribeFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SubscribeFragment instance) {
    // A null fragment is rejected with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
