/*
 * Small property animations for focus feedback: scaling a view up, or back to normal size, over
 * 300 ms, and a short shake along X or Y. The default-scale variants share four lazily built
 * PropertyValuesHolder objects kept in static fields. The variants that take a scale build fresh
 * holders on each call. Shake distance goes through ScreenAdapter, so it keeps the same proportion
 * across screen sizes.
 */
package com.dalsaria.kklive.launch;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.dalsaria.kklive.screen.ScreenAdapter;

public class AnimationUtils {

    private static int duration = 300;
    private static float scale = 1.07f;

    /**
     * Cached holders. Each getter builds its holder from the first scale it receives and ignores
     * the argument on every later call.
     */
    private static PropertyValuesHolder scaleYUp;
    private static PropertyValuesHolder scaleYDown;

    private static PropertyValuesHolder scaleXUp;
    private static PropertyValuesHolder scaleXDown;

    /**
     * Example: after getScaleXUpHolder(1.07f), a call to getScaleXUpHolder(1.2f) still returns the
     * 1.0 to 1.07 holder.
     */
    public static PropertyValuesHolder getScaleXUpHolder(float s) {
        if (scaleXUp == null) {
            scaleXUp = PropertyValuesHolder.ofFloat("scaleX", 1.0f, s);
        }
        return scaleXUp;
    }

    public static PropertyValuesHolder getScaleYUpHolder(float s) {
        if (scaleYUp == null) {
            scaleYUp = PropertyValuesHolder.ofFloat("scaleY", 1.0f, s);
        }
        return scaleYUp;
    }


    public static PropertyValuesHolder getScaleXDownHolder(float s) {
        if (scaleXDown == null) {
            scaleXDown = PropertyValuesHolder.ofFloat("scaleX", s, 1.0f);
        }
        return scaleXDown;
    }

    public static PropertyValuesHolder getScaleYDownHolder(float s) {
        if (scaleYDown == null) {
            scaleYDown = PropertyValuesHolder.ofFloat("scaleY", s, 1.0f);
        }
        return scaleYDown;
    }


    /**
     * 从原始大小放大至指定比例
     */
    public static void scaleUp(View view, float s) {
        // Holders are built per call, so any scale works, but the animation always starts from 1.0
        // whatever the view's current scale is.
        ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, s),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, s))
                .setDuration(duration).start();
    }

    /**
     * 按默认比例放大
     */
    public static void scaleUpDefault(View view) {
        // Uses the cached holders with the default factor 1.07.
        ObjectAnimator.ofPropertyValuesHolder(view, getScaleXUpHolder(scale), getScaleYUpHolder(scale)).setDuration(duration).start();
    }

    /**
     * Animates from s back to 1.0; pair it with scaleUp using the same s so the view returns
     * without a jump.
     */
    public static void scaleDown(View view, float s) {
        ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", s, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", s, 1.0f)).
                setDuration(duration).start();
    }

    public static void scaleDownDefault(View view) {
        ObjectAnimator.ofPropertyValuesHolder(view, getScaleXDownHolder(scale), getScaleYDownHolder(scale)).setDuration(duration).start();
    }


    public static void shakeHorizontal(View view) {
        if (view == null) {
            return;
        }
        int dp = ScreenAdapter.scaleWidth(10);
        // Nine keyframes swing the view to both sides of its origin twice and end at 0, so it
        // comes to rest where it started. If scaleWidth(10) gives 12, the path is
        // 0,-12,0,12,0,-12,0,12,0.
        float[] keyValues = new float[]{0f, -dp, 0f, dp, 0f, -dp, 0f, dp, 0f};
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", keyValues);
        if (animator != null) {
            animator.setDuration(300);
            animator.start();
        }
    }

    public static void shakeVertical(View view) {
        if (view == null) {
            return;
        }
        // Uses the width scale for the vertical shake too, so both shakes cover the same distance.
        int dp = ScreenAdapter.scaleWidth(10);
        float[] keyValues = new float[]{0f, -dp, 0f, dp, 0f, -dp, 0f, dp, 0f};
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", keyValues);
        if (animator != null) {
            animator.setDuration(300);
            animator.start();
        }
    }

}
