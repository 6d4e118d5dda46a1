/*
 * Persists a logged-in user's info, returning whether it succeeded.
 */
package com.dalsaria.provider.mine.service;

import com.dalsaria.provider.dal.net.http.entity.account.UserInfoEntity;

public interface LoginInfoSaver {
    boolean saveLoginInfo(UserInfoEntity userInfoEntity);
}
