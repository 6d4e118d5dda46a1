package com.dalsaria.kklive.subscribe;

import c.b_2;

import com.dalsaria.mvparchitecture.presenter.Presenter;

import d.a.a_2;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds the presenter with the view from viewProvider and then injects its members; repository is
 * therefore still null inside the constructor.
 */
public final class SubscribePresenterFactory implements Factory<SubscribePresenter> {
  private final b_2<SubscribePresenter> membersInjector;

  private final a_2<Presenter> viewProvider;

  public SubscribePresenterFactory(
      b_2<SubscribePresenter> membersInjector, a_2<Presenter> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public SubscribePresenter get() {
    SubscribePresenter presenter = new SubscribePresenter(viewProvider.get());
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<SubscribePresenter> create(
      b_2<SubscribePresenter> membersInjector, a_2<Presenter> viewProvider) {
    return new SubscribePresenterFactory(membersInjector, viewProvider);
  }
}
