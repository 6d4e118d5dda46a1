package com.dalsaria.edeviceid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the device id in the app's private preferences, so it stays the same across launches.
 */
public final class DeviceIdStore {

    private static final String PREFS_NAME = "edeviceid";
    private static final String KEY_DEVICE_ID = "device_id";

    private DeviceIdStore() {
    }

    /**
     * The stored id, or an empty string before DeviceIdInitializer.init has stored one.
     */
    public static String getDeviceId(Context context) {
        return prefs(context).getString(KEY_DEVICE_ID, "");
    }

    static void saveDeviceId(Context context, String deviceId) {
        prefs(context).edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
