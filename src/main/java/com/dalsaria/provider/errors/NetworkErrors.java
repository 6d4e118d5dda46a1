/*
 * Decides whether a throwable is a network failure, which CompatObserver maps to its network error
 * code.
 */
package com.dalsaria.provider.errors;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

/**
 * 进行网络错误判断
 *
 */
public final class NetworkErrors {

    public static boolean isNetworkError(Throwable error) {
        // Null yields false; SocketTimeoutException needs its own test because it does not extend
        // SocketException.
        return error instanceof UnknownHostException
                || error instanceof TimeoutException
                || error instanceof SocketException
                || error instanceof SocketTimeoutException;
    }

}
