/*
 * Reads the distribution channel written into the APK by the Walle library, with fallbacks when
 * the APK carries none, and reports whether the build is a test build.
 */
package com.dalsaria.kklive.appinfo;

import android.content.Context;

import com.dalsaria.kklive.DebugFlags;
import com.dalsaria.kklive.KkApplication;
import com.meituan.android.walle.WalleChannelReader;

public class ChannelInfo {

    /**
     * Filled on the first getChannel call, with the read value or the default, and never cleared.
     */
    private static String channel;

    public static String getChannel() {
        if (channel != null) {
            return channel;
        }

        channel = WalleChannelReader.getChannel(KkApplication.getInstance());
        if (channel == null) {
            channel = "debug";
        }
        return channel;
    }


    /**
     * 是否是测试环境
     */
    public static boolean isTestEnv() {
        return DebugFlags.DEBUG;
    }


    /**
     * Unlike getChannel, this is not cached and lets the library apply the fallback: "cs_test"
     * when the debug flag is set, otherwise "znds".
     */
    public static String getChannelCode(Context context) {
        boolean test = isTestEnv();
        String def = test ? "cs_test" : "znds";
        return WalleChannelReader.getChannel(context, def);
    }

}
