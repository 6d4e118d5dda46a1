package com.dalsaria.kklive.network.interceptor.common;

import com.dalsaria.kklive.codec.DesEncryptor;

import java.util.Map;

import library.http.client.core.api.interceptor.RequestInterceptor;
import library.http.client.core.api.request.HttpRequest;

/**
 * Adds "sign": the request's parameters as "name=value" pairs joined by "&", in the order they
 * were added, DES-encrypted by DesEncryptor. The parameters themselves travel unchanged.
 */
public class EncryptionInterceptor implements RequestInterceptor {

    private static final String SIGN = "sign";

    @Override
    public void intercept(HttpRequest request) {
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> parameter : request.getParameters().entrySet()) {
            if (SIGN.equals(parameter.getKey())) {
                continue;
            }
            if (plain.length() > 0) {
                plain.append('&');
            }
            plain.append(parameter.getKey()).append('=').append(parameter.getValue());
        }
        request.addParameter(SIGN, DesEncryptor.encrypt(plain.toString()));
    }
}
