/*
 * Sets both service fields of a RoomPresenter after construction. Each injectMembers call takes
 * one LiveRemoteApi and one CollectRemoteApi from their providers. It fits with
 * RoomPresenterFactory, which runs its MembersInjector right after the constructor.
 */
package com.dalsaria.kklive.ui.room;

import javax.inject.Provider;

import dagger.MembersInjector;

import com.dalsaria.provider.mine.service.CollectRemoteApi;
import com.dalsaria.provider.mine.service.LiveRemoteApi;

public final class RoomPresenterMembersInjector implements MembersInjector<RoomPresenter> {
  private final Provider<LiveRemoteApi> roomServiceProvider;

  private final Provider<CollectRemoteApi> subscribeServiceProvider;

  public RoomPresenterMembersInjector(
      Provider<LiveRemoteApi> roomServiceProvider,
      Provider<CollectRemoteApi> subscribeServiceProvider) {
    this.roomServiceProvider = roomServiceProvider;
    this.subscribeServiceProvider = subscribeServiceProvider;
  }

  public static MembersInjector<RoomPresenter> create(
      Provider<LiveRemoteApi> roomServiceProvider,
      Provider<CollectRemoteApi> subscribeServiceProvider) {
    return new RoomPresenterMembersInjector(roomServiceProvider, subscribeServiceProvider);
  }

  @Override
  public void injectMembers(RoomPresenter instance) {
    // A null target fails at once with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields must be set before any request. recordWatch and the two load methods use
    // roomService, and updateSubscribe uses subscribeService.
    instance.roomService = roomServiceProvider.get();
    instance.subscribeService = subscribeServiceProvider.get();
  }
}
