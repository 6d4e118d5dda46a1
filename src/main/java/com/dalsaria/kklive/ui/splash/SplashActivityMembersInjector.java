package com.dalsaria.kklive.ui.splash;

/**
 * Writes the package-visible presenter field directly, so that field must not become private.
 */
public final class SplashActivityMembersInjector implements c.b_2<SplashActivity> {
  private final d.a.a_2<SplashPresenter> presenterProvider;

  public SplashActivityMembersInjector(d.a.a_2<SplashPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static c.b_2<SplashActivity> create(
      d.a.a_2<SplashPresenter> presenterProvider) {
    return new SplashActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null target fails fast with a message instead of failing at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
