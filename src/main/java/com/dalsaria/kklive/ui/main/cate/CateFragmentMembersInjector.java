/*
 * Fills a CateFragment's catePresenter field from a Provider of CatePresenterImpl. create is a
 * static shortcut to the constructor.
 */
package com.dalsaria.kklive.ui.main.cate;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class CateFragmentMembersInjector implements MembersInjector<CateFragment> {
  private final Provider<CatePresenterImpl> presenterProvider;

  public CateFragmentMembersInjector(
      Provider<CatePresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CateFragment> create(
      Provider<CatePresenterImpl> presenterProvider) {
    return new CateFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CateFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection makes a fresh get() call, so whether fragments share a presenter depends on
    // the provider. A null instance throws before this line is reached.
    instance.catePresenter = presenterProvider.get();
  }
}
