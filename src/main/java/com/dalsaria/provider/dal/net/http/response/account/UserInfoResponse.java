/*
 * Holds the user entity from an account HTTP response in the member field, on top of
 * BaseHttpResponse; it has a getter but no setter.
 */
package com.dalsaria.provider.dal.net.http.response.account;

import com.dalsaria.provider.dal.net.http.entity.account.UserInfoEntity;
import com.dalsaria.provider.dal.net.http.response.BaseHttpResponse;

public class UserInfoResponse extends BaseHttpResponse {

    private UserInfoEntity member;

    public UserInfoEntity getMember() {
        return member;
    }
}
