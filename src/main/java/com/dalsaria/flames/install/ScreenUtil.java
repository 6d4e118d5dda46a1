package com.dalsaria.flames.install;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Scales sizes designed for a 1920x1080 screen to the real screen. The design size applies until
 * initScreenSize runs.
 */
public class ScreenUtil {
    private static int screenWidth = 1920;
    private static int screenHeight = 1080;

    public static void initScreenSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static int scaleWidth(int width) {
        return Math.round(width * screenWidth / 1920f);
    }

    public static int scaleHeight(int height) {
        return Math.round(height * screenHeight / 1080f);
    }

    /**
     * Text and other sizes follow the smaller of the two ratios.
     */
    public static int scaleSize(int size) {
        return Math.round(size * Math.min(screenWidth / 1920f, screenHeight / 1080f));
    }
}
