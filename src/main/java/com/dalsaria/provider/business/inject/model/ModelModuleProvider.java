/*
 * Dagger module that returns a new UserInfoDaoImpl, typed as UserInfoDao, on every provideModel
 * call; reuse comes from DoubleCheck in ProviderComponent.
 */
package com.dalsaria.provider.business.inject.model;

import com.dalsaria.provider.dao.account.UserInfoDao;
import com.dalsaria.provider.dao.user.UserInfoDaoImpl;

import dagger.Module;
import dagger.Provides;

/**
 * @Description: 模型模块
 */
@Module
public class ModelModuleProvider {
    @Provides
    public UserInfoDao provideModel(){
        return new UserInfoDaoImpl();
    }
}
