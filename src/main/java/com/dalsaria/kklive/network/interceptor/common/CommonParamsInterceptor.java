package com.dalsaria.kklive.network.interceptor.common;

import com.dalsaria.provider.mine.service.PlayerPrefsApi;
import com.dalsaria.provider.room.api.PlayerPrefsRepository;

import library.http.client.core.api.interceptor.RequestInterceptor;
import library.http.client.core.api.request.HttpRequest;

/**
 * Adds the parameters every request carries: the current user's id and the device id that the
 * app keeps in its preferences.
 */
public class CommonParamsInterceptor implements RequestInterceptor {

    @Override
    public void intercept(HttpRequest request) {
        PlayerPrefsApi prefs = new PlayerPrefsRepository();
        request.addParameter("uid", prefs.getUserId());
        request.addParameter("deviceId", prefs.getUuid());
    }
}
