/*
 * Dagger module whose provideService returns a new Placeholder on every call and keeps no state.
 */
package com.dalsaria.provider.business.inject.service;

import com.dalsaria.provider.business.repository.stub.Placeholder;

import dagger.Module;
import dagger.Provides;

@Module
public class ServiceModuleProvider {

    @Provides
    public Placeholder provideService() {
        return new Placeholder();
    }

}
