/*
 * Turns an ActivityModule into a Presenter factory: create wraps the module, and each get returns
 * the module's current Presenter.
 */
package com.dalsaria.kklive.component.ui;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Presenter> {
  private final ActivityModule module;

  public ActivityFactory(ActivityModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached, so a get after the module's referent has been collected throws
   * NullPointerException with the given message.
   */
  @Override
  public Presenter get() {
    Presenter provided = module.getActivity();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<Presenter> create(ActivityModule module) {
    return new ActivityFactory(module);
  }
}
