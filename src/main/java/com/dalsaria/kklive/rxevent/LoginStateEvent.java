/*
 * Serializable login-state message carrying a user entity, an origin type and an optional tip;
 * only the origin type and tip can change after construction.
 */
package com.dalsaria.kklive.rxevent;

import com.dalsaria.provider.dal.net.http.entity.account.UserInfoEntity;

import java.io.Serializable;

public class LoginStateEvent implements Serializable {

    private UserInfoEntity userInfoEntity;
    private int loginOriginType;
    private String tip;

    /**
     * Leaves loginOriginType at 0 and tip at null until the setters are called.
     */
    public LoginStateEvent(UserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
    }

    public int getLoginOriginType() {
        return loginOriginType;
    }

    public String getTip() {
        return tip;
    }

    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }

    public void setLoginOriginType(int loginOriginType) {
        this.loginOriginType = loginOriginType;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public LoginStateEvent(UserInfoEntity userInfoEntity, int loginOriginType) {
        this.userInfoEntity = userInfoEntity;
        this.loginOriginType = loginOriginType;
    }

}
