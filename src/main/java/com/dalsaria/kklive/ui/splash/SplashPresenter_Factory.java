package com.dalsaria.kklive.ui.splash;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.Viewer;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final c.b_2<SplashPresenter> membersInjector;

  private final d.a.a_2<Viewer> viewProvider;

  public SplashPresenter_Factory(
      c.b_2<SplashPresenter> membersInjector, d.a.a_2<Viewer> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public SplashPresenter get() {
    // Each get() builds a fresh presenter, so no instance is shared. The presenter goes to
    // MembersInjectors.a with membersInjector before it is returned.
    SplashPresenter presenter = new SplashPresenter(viewProvider.get());
    MembersInjectors.a(membersInjector, presenter);
    return presenter;
  }

  public static Factory<SplashPresenter> create(
      c.b_2<SplashPresenter> membersInjector, d.a.a_2<Viewer> viewProvider) {
    return new SplashPresenter_Factory(membersInjector, viewProvider);
  }
}
