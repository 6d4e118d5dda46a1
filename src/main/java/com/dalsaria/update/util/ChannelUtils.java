/*
 * prepare reads the channel into a static field that getChannel returns. getVersionCode asks the
 * package manager for the version code of any installed package by name.
 */
package com.dalsaria.update.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The app's channel (the application's "CHANNEL" meta-data, "" when it has none; the host may set
 * its own with Update.setChannel) and installed version codes.
 */
public final class ChannelUtils {

    private static String channel;

    private ChannelUtils() {
    }

    public static void prepare(Context context) {
        // Once channel is non-null, the meta-data is not read again.
        if (channel != null) {
            return;
        }
        // channel is set to "" before the lookup, so a missing package or key still leaves a
        // non-null value and prevents another lookup.
        channel = "";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                channel = String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getChannel(Context context) {
        prepare(context);
        return channel;
    }

    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed reports version code 0.
            return 0;
        }
    }
}
