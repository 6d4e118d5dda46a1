/*
 * Declares the DAO contract for UserInfoEntity records and adds no methods.
 */
package com.dalsaria.provider.dao.account;

import com.dalsaria.provider.dal.net.http.entity.account.UserInfoEntity;
import com.dalsaria.provider.dao.BaseDao;

public interface UserInfoDao extends BaseDao<UserInfoEntity> {
}
