package com.dalsaria.kklive.ui.mine;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.viewer.Viewer;

/**
 * Builds MinePresenterImpl with the Viewer, then injects its fields, so those fields are still
 * null while the constructor runs.
 */
public final class MinePresenterFactory implements Factory<MinePresenterImpl> {
  private final MembersInjector<MinePresenterImpl> membersInjector;

  private final Provider<Viewer> viewProvider;

  public MinePresenterFactory(
      MembersInjector<MinePresenterImpl> membersInjector,
      Provider<Viewer> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public MinePresenterImpl get() {
    // The constructor must finish before injection, so the constructor must not touch the
    // interactor.
    return MembersInjectors.injectMembers(membersInjector, new MinePresenterImpl(viewProvider.get()));
  }

  public static Factory<MinePresenterImpl> create(
      MembersInjector<MinePresenterImpl> membersInjector,
      Provider<Viewer> viewProvider) {
    return new MinePresenterFactory(membersInjector, viewProvider);
  }
}
