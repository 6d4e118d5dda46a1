/*
 * Dagger members injector for LoginRepository holding two providers, one per package-private
 * field: the RequestFactory and the UserInfoDao. injectMembers sets both from fresh provider
 * calls.
 */
package com.dalsaria.provider.room.api;

import dagger.MembersInjector;

import com.dalsaria.provider.dao.account.UserInfoDao;
import com.dalsaria.provider.network.RequestFactory;

import javax.inject.Provider;

public final class LoginRepository_MembersInjector implements MembersInjector<LoginRepository> {
  private final Provider<RequestFactory> httpClientProvider;

  private final Provider<UserInfoDao> loginManagerProvider;

  public LoginRepository_MembersInjector(Provider<RequestFactory> httpClientProvider,
      Provider<UserInfoDao> loginManagerProvider) {
    this.httpClientProvider = httpClientProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<LoginRepository> create(
      Provider<RequestFactory> httpClientProvider,
      Provider<UserInfoDao> loginManagerProvider) {
    return new LoginRepository_MembersInjector(httpClientProvider, loginManagerProvider);
  }

  @Override
  public void injectMembers(LoginRepository instance) {
    // A null target throws NullPointerException before either provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // httpClient is set first, then loginManager; if the first provider throws, loginManager stays
    // unset.
    instance.httpClient = httpClientProvider.get();
    instance.loginManager = loginManagerProvider.get();
  }
}
