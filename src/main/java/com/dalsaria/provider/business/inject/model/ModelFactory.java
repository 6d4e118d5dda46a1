/*
 * Adapts ModelModuleProvider to Dagger's Factory. Each get asks the module for a new UserInfoDao
 * and throws NullPointerException with the message shown if the module returns null.
 * ProviderComponent wraps this factory in DoubleCheck, so within one component the module is
 * called once.
 */
package com.dalsaria.provider.business.inject.model;

import com.dalsaria.provider.dao.account.UserInfoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelFactory implements Factory<UserInfoDao>{

    private final ModelModuleProvider modelModuleProvider;

    public ModelFactory(ModelModuleProvider modelModuleProvider) {
        this.modelModuleProvider = modelModuleProvider;
    }

    @Override
    public UserInfoDao get() {
        return Preconditions.checkNotNull(
                modelModuleProvider.provideModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserInfoDao> create(ModelModuleProvider modelModuleProvider) {
        return new ModelFactory(modelModuleProvider);
    }

}
