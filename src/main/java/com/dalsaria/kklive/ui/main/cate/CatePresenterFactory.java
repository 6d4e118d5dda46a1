/*
 * Builds a CatePresenterImpl by passing a Presenter from dependencyProvider to its constructor. It
 * then runs the members injector on the new object, so field injection happens only after
 * construction.
 */
package com.dalsaria.kklive.ui.main.cate;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class CatePresenterFactory implements Factory<CatePresenterImpl> {
  private final MembersInjector<CatePresenterImpl> membersInjector;

  private final Provider<Presenter> dependencyProvider;

  public CatePresenterFactory(MembersInjector<CatePresenterImpl> membersInjector, Provider<Presenter> dependencyProvider) {
    this.membersInjector = membersInjector;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public CatePresenterImpl get() {
    // Each get() call constructs a new presenter, and the factory keeps no instance.
    CatePresenterImpl presenter = new CatePresenterImpl(dependencyProvider.get());
    // Injected fields are not yet set while the constructor runs.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<CatePresenterImpl> create(MembersInjector<CatePresenterImpl> membersInjector, Provider<Presenter> dependencyProvider) {
    return new CatePresenterFactory(membersInjector, dependencyProvider);
  }
}
