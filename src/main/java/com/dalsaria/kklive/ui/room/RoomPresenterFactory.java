package com.dalsaria.kklive.ui.room;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.viewer.Viewer;

/**
 * Builds RoomPresenter with the Viewer, then injects roomService and subscribeService, so neither
 * service may be used in the constructor.
 */
public final class RoomPresenterFactory implements Factory<RoomPresenter> {
  private final MembersInjector<RoomPresenter> membersInjector;

  private final Provider<Viewer> viewProvider;

  public RoomPresenterFactory(
      MembersInjector<RoomPresenter> membersInjector,
      Provider<Viewer> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public RoomPresenter get() {
    // The constructor must finish first; injection then sets the service fields on the new
    // instance.
    return MembersInjectors.injectMembers(membersInjector, new RoomPresenter(viewProvider.get()));
  }

  public static Factory<RoomPresenter> create(
      MembersInjector<RoomPresenter> membersInjector,
      Provider<Viewer> viewProvider) {
    return new RoomPresenterFactory(membersInjector, viewProvider);
  }
}
