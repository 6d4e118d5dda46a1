package com.dalsaria.kklive.subscribe;

import c.b_2;

import d.a.a_2;

/**
 * Sets the fragment's presenter from the provider and rejects a null instance with
 * NullPointerException.
 */
public final class SubscribeFragmentMembersInjector implements b_2<SubscribeFragment> {
  private final a_2<SubscribePresenter> presenterProvider;

  public SubscribeFragmentMembersInjector(a_2<SubscribePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<SubscribeFragment> create(a_2<SubscribePresenter> presenterProvider) {
    return new SubscribeFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SubscribeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per injection; each fragment gets whatever the provider returns.
    instance.presenter = presenterProvider.get();
  }
}
