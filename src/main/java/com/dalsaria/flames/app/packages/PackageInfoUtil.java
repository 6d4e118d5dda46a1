/*
 * Looks up a package's PackageInfo using the Context stored in AppEnvironment, so
 * AppEnvironment.init must have run first.
 */
package com.dalsaria.flames.app.packages;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalsaria.flames.app.AppEnvironment;

/**
 * PackageInfo工具
 */
public final class PackageInfoUtil {

    public static PackageInfo getPackageInfo(String packageName) {
        PackageManager packageManager = AppEnvironment.getInstance().getContext().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Stays null when the package is not installed; the exception is only printed, so callers
        // must check for null.
        return packageInfo;
    }
}
