package com.dalsaria.flames.install;

import android.view.View;

/**
 * Grows a focused view and shrinks it back.
 */
public class ScaleAnimator {
    private static final long DURATION = 200;

    public static void scaleUp(View view, float scale) {
        view.animate().scaleX(scale).scaleY(scale).setDuration(DURATION).start();
    }

    /**
     * Back to normal size from scaleUp(view, scale).
     */
    public static void scaleDown(View view, float scale) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
    }
}
