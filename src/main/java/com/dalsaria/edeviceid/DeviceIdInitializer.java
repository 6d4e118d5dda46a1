package com.dalsaria.edeviceid;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * Makes the device id once per install: the MD5 (32 hex characters) of the package name, the
 * platform and the system's ANDROID_ID, or of a random UUID when the system gives no ANDROID_ID.
 * Later calls keep the stored id.
 */
public final class DeviceIdInitializer {

    private static final String TAG = "DeviceIdInitializer";

    private DeviceIdInitializer() {
    }

    public static void init(Context context, String packageName, String platform, String version, String channel, boolean debug) {
        if (!TextUtils.isEmpty(DeviceIdStore.getDeviceId(context))) {
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString() : androidId;
        String deviceId = md5(packageName + ":" + platform + ":" + seed);
        DeviceIdStore.saveDeviceId(context, deviceId);
        if (debug) {
            Log.d(TAG, "device id " + deviceId + " for " + packageName + " " + version + " (" + channel + ")");
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return UUID.randomUUID().toString().replace("-", "");
        }
    }
}
