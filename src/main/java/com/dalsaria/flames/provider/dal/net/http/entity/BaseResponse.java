package com.dalsaria.flames.provider.dal.net.http.entity;

/**
 * Answer of the statistics endpoints.
 */
public class BaseResponse {
    /**
     * Result code and message; only toString exposes them, for example when logging.
     */
    private int code;
    private String message;

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", message=" + message + '}';
    }
}
