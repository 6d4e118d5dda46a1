/*
 * Launches another app by package name, trying its regular launcher intent first and the leanback
 * (TV) launcher intent second, and silently doing nothing when neither exists.
 */
package com.dalsaria.flames.provider.dal.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class AppUtil {

    /**
     * Starts the app's launcher (or TV launcher) activity; does nothing when it has neither.
     */
    public static void runApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = packageManager.getLeanbackLaunchIntentForPackage(packageName);
        }
        if (intent == null) {
            return;
        }
        // Android requires this flag when startActivity is called from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
