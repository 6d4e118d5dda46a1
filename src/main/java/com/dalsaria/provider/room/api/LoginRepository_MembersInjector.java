package com.dalsaria.provider.room.api;

import c.b_2;

import com.dalsaria.provider.dao.account.UserInfoDao;
import com.dalsaria.provider.network.RequestFactory;

import d.a.a_2;

/**
 * Fills both package-private fields, httpClient first and then loginManager.
 */
public final class LoginRepository_MembersInjector implements b_2<LoginRepository> {
  private final a_2<RequestFactory> httpClientProvider;

  private final a_2<UserInfoDao> loginManagerProvider;

  public LoginRepository_MembersInjector(a_2<RequestFactory> httpClientProvider,
      a_2<UserInfoDao> loginManagerProvider) {
    this.httpClientProvider = httpClientProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static b_2<LoginRepository> create(
      a_2<RequestFactory> httpClientProvider,
      a_2<UserInfoDao> loginManagerProvider) {
    return new LoginRepository_MembersInjector(httpClientProvider, loginManagerProvider);
  }

  @Override
  public void injectMembers(LoginRepository instance) {
    // A null target fails fast, before either provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.httpClient = httpClientProvider.get();
    // If the httpClient provider throws, this line never runs and loginManager stays unset.
    instance.loginManager = loginManagerProvider.get();
  }
}
