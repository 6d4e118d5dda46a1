package com.dalsaria.gonzalez;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Scales sizes designed for a 1920x1080 screen to the real screen.
 */
public class ScreenScaler {
    private static final ScreenScaler INSTANCE = new ScreenScaler();

    public static ScreenScaler getInstance() {
        return INSTANCE;
    }

    private ScreenScaler() {
    }

    /**
     * Scales a design width (or any size that follows the width) to pixels.
     */
    public int scale(int size) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.round(size * metrics.widthPixels / 1920f);
    }

    /**
     * Scales a design height to pixels.
     */
    public int scaleHeight(int size) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.round(size * metrics.heightPixels / 1080f);
    }
}
