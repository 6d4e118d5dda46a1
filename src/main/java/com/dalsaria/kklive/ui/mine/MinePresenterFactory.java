/*
 * Supplies MinePresenterImpl instances. Each get call takes a fresh Presenter from viewProvider
 * and passes it to the constructor. It then runs membersInjector on the new object, and only after
 * that returns it to the caller.
 */
package com.dalsaria.kklive.ui.mine;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.presenter.Presenter;

/**
 * Builds MinePresenterImpl with the Presenter, then injects its fields, so those fields are still
 * null while the constructor runs.
 */
public final class MinePresenterFactory implements Factory<MinePresenterImpl> {
  private final MembersInjector<MinePresenterImpl> membersInjector;

  private final Provider<Presenter> viewProvider;

  public MinePresenterFactory(
      MembersInjector<MinePresenterImpl> membersInjector,
      Provider<Presenter> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public MinePresenterImpl get() {
    // MembersInjectors.injectMembers runs membersInjector.injectMembers on the new presenter and
    // hands back that same instance, so the returned object already has its injected fields set.
    return MembersInjectors.injectMembers(membersInjector, new MinePresenterImpl(viewProvider.get()));
  }

  public static Factory<MinePresenterImpl> create(
      MembersInjector<MinePresenterImpl> membersInjector,
      Provider<Presenter> viewProvider) {
    return new MinePresenterFactory(membersInjector, viewProvider);
  }
}
