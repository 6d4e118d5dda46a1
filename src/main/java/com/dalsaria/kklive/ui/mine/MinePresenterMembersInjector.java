/*
 * Field injector for MinePresenterImpl. It holds one MineApi provider and asks it for a value
 * every time injectMembers runs.
 */
package com.dalsaria.kklive.ui.mine;

import javax.inject.Provider;

import dagger.MembersInjector;

import com.dalsaria.provider.mine.service.MineApi;

/**
 * Fills MinePresenterImpl.myInteractor with a MineApi after construction; MinePresenterFactory
 * calls it right after creating the presenter.
 */
public final class MinePresenterMembersInjector implements MembersInjector<MinePresenterImpl> {
  private final Provider<MineApi> serviceProvider;

  public MinePresenterMembersInjector(Provider<MineApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<MinePresenterImpl> create(Provider<MineApi> serviceProvider) {
    return new MinePresenterMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(MinePresenterImpl instance) {
    // A null target fails at once with NullPointerException instead of being ignored, so a bad
    // call shows up at the injection site.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.myInteractor = serviceProvider.get();
  }
}
