/*
 * Adapts ServiceModule to Dagger's Factory interface. get() delegates to the wrapped module's
 * provideService(), and create() builds the factory around a module instance.
 */
package com.dalsaria.provider.business.inject.service;

import com.dalsaria.provider.network.RequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideServiceFactory implements Factory<RequestFactory> {
  private final ServiceModule module;

  public ServiceModule_ProvideServiceFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public RequestFactory get() {
    RequestFactory requestFactory = module.provideService();
    // Throws a NullPointerException with this message when the module returns null, so get() never
    // hands null to callers.
    Preconditions.checkNotNull(requestFactory, "Cannot return null from a non-@Nullable @Provides method");
    return requestFactory;
  }

  public static Factory<RequestFactory> create(ServiceModule module) {
    return new ServiceModule_ProvideServiceFactory(module);
  }
}
