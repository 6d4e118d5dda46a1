/*
 * Reports whether the system has an active network that says it is available.
 */
package com.dalsaria.kklive.launch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * 判断当前网络是否可用;
     *
     * @return 判断当前网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Stays false for a null context, a missing ConnectivityManager or no active network, so
        // any missing piece counts as offline.
        boolean result = false;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    result = networkInfo.isAvailable();
                }
            }
        }
        return result;
    }

}
