package com.dalsaria.update.util;

import android.content.Context;

import com.dalsaria.update.bean.UpdateInfo;

/**
 * The update's reports: no report server is known, so each report goes to the update log.
 */
public final class ReportUtils {

    private ReportUtils() {
    }

    public static void report(Context context, UpdateInfo info, int type, boolean success) {
        Logger.log("report type:" + type + " success:" + success + " version:" + info.getVersionCode());
    }

    public static void reportDownloadError(Context context, String url, int code, String msg) {
        Logger.log("report download error url:" + url + " code:" + code + " msg:" + msg);
    }
}
