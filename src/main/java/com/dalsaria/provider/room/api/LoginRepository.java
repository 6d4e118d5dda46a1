/*
 * Saves user info through the injected UserInfoDao and turns any exception into a false return,
 * logging it.
 */
package com.dalsaria.provider.room.api;

import com.dalsaria.provider.business.repository.base.BaseRemoteRepository;
import com.dalsaria.provider.mine.service.LoginInfoSaver;
import com.dalsaria.provider.dao.account.UserInfoDao;
import com.dalsaria.provider.network.RequestFactory;
import com.dalsaria.provider.dal.net.http.entity.account.UserInfoEntity;
import com.dalsaria.xlog.XLog;

public class LoginRepository extends BaseRemoteRepository implements LoginInfoSaver {

    public static final String TAG = "t";

    RequestFactory httpClient;
    UserInfoDao loginManager;

    public LoginRepository() {
        getProviderInjector().inject(this);
    }

    @Override
    public boolean saveLoginInfo(UserInfoEntity userInfoEntity) {
        // Catches every Exception so callers only ever see true or false; the cause is printed and
        // logged at debug level under TAG.
        try {
            loginManager.save(userInfoEntity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            XLog.debug(TAG, "requestSaveLoginInfoSync:" + e);
            return false;
        }
    }
}
