/*
 * Supplies the UserInfoEntity DAO by binding GenericDao to UserInfoEntity.class, so UserInfoDao
 * callers get the inherited behaviour with no further code.
 */
package com.dalsaria.provider.dao.user;

import com.dalsaria.provider.dal.net.http.entity.account.UserInfoEntity;
import com.dalsaria.provider.dao.GenericDao;
import com.dalsaria.provider.dao.account.UserInfoDao;

public class UserInfoDaoImpl extends GenericDao<UserInfoEntity> implements UserInfoDao {
    public UserInfoDaoImpl() {
        super(UserInfoEntity.class);
    }
}
