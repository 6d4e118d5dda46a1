/*
 * Factory adapter over ServiceModuleProvider. Each get calls provideService, which returns a new
 * Placeholder, and throws NullPointerException with the message shown if the result is null.
 * ProviderComponent wraps this factory in DoubleCheck, so getService sees a single instance.
 */
package com.dalsaria.provider.business.inject.service;

import com.dalsaria.provider.business.repository.stub.Placeholder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory<Placeholder> {
    private final ServiceModuleProvider serviceModuleProvider;

    public ServiceFactory(ServiceModuleProvider serviceModuleProvider) {
        this.serviceModuleProvider = serviceModuleProvider;
    }

    @Override
    public Placeholder get() {
        return Preconditions.checkNotNull(
                serviceModuleProvider.provideService(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Placeholder> create(ServiceModuleProvider serviceModuleProvider) {
        return new ServiceFactory(serviceModuleProvider);
    }
}
