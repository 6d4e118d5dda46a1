/*
 * Supplies a new RequestFactory on each call to whatever needs one.
 */
package com.dalsaria.provider.business.inject.service;

import com.dalsaria.provider.network.RequestFactory;

public class ServiceModule {

    public RequestFactory provideService() {
        return new RequestFactory();
    }
}
