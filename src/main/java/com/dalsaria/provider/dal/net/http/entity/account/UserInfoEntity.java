/*
 * Carries one user's account and VIP profile as a Serializable object, plus a shared placeholder
 * instance for a user who is not logged in. Callers can read the id through getId(long) or
 * getIdDefaultNotLogin, so a missing id falls back to a supplied or sentinel value. VIP state is
 * written as a boolean but kept as the integer vipStatus, which isVipStatus reads back.
 */
package com.dalsaria.provider.dal.net.http.entity.account;

import com.wangjie.rapidorm.a.a.a_2;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {

    /**
     * Same text as the column name that UserInfoEntity_RORM uses for the id field.
     */
    public static final String USERID = "user_id";
    /**
     * Sentinel id that seeds USER_NOT_LOGIN; getIdDefaultNotLogin returns it when id is null.
     */
    public static final long USER_NOT_LOGIN_USER_ID = -3377459L;
    /**
     * One shared mutable instance with only id set and every other field null or false, so a
     * setter called on it changes what every caller of getUserNotLogin sees.
     */
    public static final UserInfoEntity USER_NOT_LOGIN = new UserInfoEntity(USER_NOT_LOGIN_USER_ID);
    public static final int USER_TYPE_NULL = 0;
    public static final int USER_TYPE_USER = 1;

    public static UserInfoEntity getUserNotLogin() {
        return USER_NOT_LOGIN;
    }
    public static long getUserNotLoginUserId() {
        return USER_NOT_LOGIN_USER_ID;
    }

    @a_2
    String deviceId;
    Long id;
    @a_2
    Long accountNo;
    @a_2
    String openid;
    @a_2
    String nickname;
    @a_2
    String headimgurl;
    @a_2
    String createDate;
    @a_2
    Long vipId;
    @a_2
    String vipBeginDate;
    @a_2
    String vipEndDate;
    @a_2
    Integer vipStatus;

    //用于控制登录状态
    @a_2
    boolean loginState;

    public UserInfoEntity() {
    }

    public UserInfoEntity(Long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "UserInfoEntity{" +
                "deviceId='" + deviceId + '\'' +
                ", id=" + id +
                ", accountNo=" + accountNo +
                ", openid='" + openid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", createDate='" + createDate + '\'' +
                ", vipId=" + vipId +
                ", vipBeginDate='" + vipBeginDate + '\'' +
                ", vipEndDate='" + vipEndDate + '\'' +
                ", vipStatus=" + vipStatus +
                ", loginState=" + loginState +
                '}';
    }

    public Long getAccountNo() {
        return accountNo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setLoginState(boolean loginState) {
        this.loginState = loginState;
    }

    /**
     * True stores 1 and false stores 2, so after this call vipStatus is never null, and
     * isVipStatus counts only 1 as VIP.
     */
    public void setVipStatus(boolean vip) {
        if (vip) {
            this.vipStatus = 1;
        } else {
            this.vipStatus = 2;
        }

    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAccountNo(Long accountNo) {
        this.accountNo = accountNo;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Returns id when it is set, else the boxed default; for example, id null with defaultId 7
     * gives 7, and id 42 gives 42.
     */
    public Long getId(long defaultId){
        return id==null?defaultId:id;
    }

    public Long getIdDefaultNotLogin() {
        return getId(USER_NOT_LOGIN_USER_ID);
    }

    public boolean isLoginState() {
        return this.loginState;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getVipBeginDate() {
        return vipBeginDate;
    }

    public void setVipBeginDate(String vipBeginDate) {
        this.vipBeginDate = vipBeginDate;
    }

    public Long getVipId() {
        return vipId;
    }

    public void setVipId(Long vipId) {
        this.vipId = vipId;
    }

    public String getVipEndDate() {
        return vipEndDate;
    }

    public void setVipEndDate(String vipEndDate) {
        this.vipEndDate = vipEndDate;
    }

    /**
     * @return 是否是VIP
     */
    public boolean isVipStatus() {
        // The null check must come first because comparing an Integer with 1 unboxes it; null, 2
        // or any value other than 1 gives false.
        return vipStatus != null && vipStatus == 1;
    }
}
