/*
 * Shared base for the repositories: it turns raw HTTP responses into domain values and gives
 * subclasses the two injectors held by the AppConfig singleton. Subclass constructors call these
 * getters, so AppConfig must hold its injectors before any repository is built.
 */
package com.dalsaria.provider.business.repository.base;

import com.dalsaria.provider.business.config.AppConfig;
import com.dalsaria.provider.business.inject.core.CoreInjector;
import com.dalsaria.provider.business.inject.provider.ProviderInjector;
import com.dalsaria.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.xfunc.func.XFunc1;

import io.reactivex.ObservableTransformer;

public class BaseRemoteRepository {

    public static <T extends BaseHttpResponse, R> ObservableTransformer<T, R> transformResponse(final XFunc1<T, R> mapper) {
        // A response that fails isBizSucceed throws toCompatException and never reaches mapper.
        // So mappers only ever see succeeded responses.
        return upstream -> upstream.map(baseHttpResponse -> {
            if (!baseHttpResponse.isBizSucceed()) {
                throw baseHttpResponse.toCompatException();
            }
            return mapper.call(baseHttpResponse);
        });
    }

    /**
     * Read from AppConfig on each call, so it returns whatever injector is installed at that
     * moment.
     */
    public CoreInjector getCoreInjector(){
        return AppConfig.getInstance().coreInjector;
    }

    public ProviderInjector getProviderInjector(){
        return AppConfig.getInstance().providerInjector;
    }
}
