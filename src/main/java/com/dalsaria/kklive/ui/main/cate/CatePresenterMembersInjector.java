/*
 * Sets a CatePresenterImpl's mainInteractor field from a Provider of ChannelRemoteApi on an
 * already constructed presenter. create is a static shortcut to the constructor.
 */
package com.dalsaria.kklive.ui.main.cate;

import com.dalsaria.provider.mine.service.ChannelRemoteApi;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class CatePresenterMembersInjector implements MembersInjector<CatePresenterImpl> {
  private final Provider<ChannelRemoteApi> repositoryProvider;

  public CatePresenterMembersInjector(
      Provider<ChannelRemoteApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CatePresenterImpl> create(
      Provider<ChannelRemoteApi> repositoryProvider) {
    return new CatePresenterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(CatePresenterImpl instance) {
    // A null presenter throws NullPointerException instead of being skipped. Otherwise each call
    // reads the provider again.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mainInteractor = repositoryProvider.get();
  }
}
