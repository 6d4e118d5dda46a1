/*
 * Dagger factory for SplashPresenter: it builds each presenter from the view supplied by
 * viewProvider and then runs members injection on it. create is the static way to wrap both
 * providers in a factory.
 */
package com.dalsaria.kklive.ui.splash;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.presenter.Presenter;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final MembersInjector<SplashPresenter> membersInjector;

  /**
   * Its value goes into the SplashPresenter constructor, which casts it, so this provider must
   * yield a SplashView.
   */
  private final Provider<Presenter> viewProvider;

  public SplashPresenter_Factory(
      MembersInjector<SplashPresenter> membersInjector, Provider<Presenter> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public SplashPresenter get() {
    // Each get() builds a fresh presenter, so no instance is shared. The presenter goes to
    // MembersInjectors.injectMembers with membersInjector before it is returned.
    SplashPresenter presenter = new SplashPresenter(viewProvider.get());
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<SplashPresenter> create(
      MembersInjector<SplashPresenter> membersInjector, Provider<Presenter> viewProvider) {
    return new SplashPresenter_Factory(membersInjector, viewProvider);
  }
}
