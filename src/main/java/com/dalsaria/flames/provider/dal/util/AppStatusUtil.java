/*
 * Maps a package name and a required version code to notInstalled, update or installed from the
 * PackageInfo that PackageInfoUtil returns, null meaning absent; isAppInstalled makes the same
 * lookup and only tests it for null.
 */
package com.dalsaria.flames.provider.dal.util;

import android.content.pm.PackageInfo;

import com.dalsaria.flames.app.packages.PackageInfoUtil;
import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;

/**
 * Installed state of an app on this device.
 */
public class AppStatusUtil {

    /**
     * Not installed, installed below versionCode (update), or installed.
     */
    public static AppDownloadComb.AppStatus getAppStatus(String packageName, int versionCode) {
        PackageInfo packageInfo = PackageInfoUtil.getPackageInfo(packageName);
        if (packageInfo == null) {
            return AppDownloadComb.AppStatus.notInstalled;
        }
        // Only a strictly lower installed code asks for an update: installed 5 against required 5
        // is installed, against required 6 is update.
        if (packageInfo.versionCode < versionCode) {
            return AppDownloadComb.AppStatus.update;
        }
        return AppDownloadComb.AppStatus.installed;
    }

    public static boolean isAppInstalled(String packageName) {
        return PackageInfoUtil.getPackageInfo(packageName) != null;
    }
}
