package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng's common SDK set-up (the analytics service). The served jars can't be loaded
 * on a JVM (their bytecode fails verification), so this plain stand-in only lets the app's
 * start-up run: it sends nothing anywhere.
 */
public class UMConfigure {

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
