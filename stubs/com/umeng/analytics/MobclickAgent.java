package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng's analytics agent (the analytics service; see UMConfigure). A plain
 * stand-in: page and event reports go nowhere.
 */
public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
