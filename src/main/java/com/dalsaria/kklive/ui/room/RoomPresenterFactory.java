/*
 * Supplies RoomPresenter instances. Each get builds a new presenter around the Presenter from
 * viewProvider, then passes it through membersInjector before returning it.
 */
package com.dalsaria.kklive.ui.room;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.presenter.Presenter;

/**
 * Builds RoomPresenter with the Presenter, then injects roomService and subscribeService, so neither
 * service may be used in the constructor.
 */
public final class RoomPresenterFactory implements Factory<RoomPresenter> {
  private final MembersInjector<RoomPresenter> membersInjector;

  /**
   * Whatever this supplies must implement RoomView, because the RoomPresenter constructor casts
   * it.
   */
  private final Provider<Presenter> viewProvider;

  public RoomPresenterFactory(
      MembersInjector<RoomPresenter> membersInjector,
      Provider<Presenter> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public RoomPresenter get() {
    // MembersInjectors.injectMembers returns the same presenter after its fields are injected.
    return MembersInjectors.injectMembers(membersInjector, new RoomPresenter(viewProvider.get()));
  }

  public static Factory<RoomPresenter> create(
      MembersInjector<RoomPresenter> membersInjector,
      Provider<Presenter> viewProvider) {
    return new RoomPresenterFactory(membersInjector, viewProvider);
  }
}
