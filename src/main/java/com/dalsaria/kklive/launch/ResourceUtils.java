/*
 * Resource lookups through the application object that catch any Throwable and return a neutral
 * value instead: 0 for a colour, a transparent ColorDrawable for a drawable, or an empty string.
 * It also holds a static Boolean flag that other code sets and reads.
 */
package com.dalsaria.kklive.launch;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

import com.dalsaria.kklive.KkApplication;

public class ResourceUtils {
    /**
     * Boxed, so it reads null until setFlag is first called.
     */
    private static Boolean flag;


    public static int getColor2(@ColorRes int res) {
        try {
            return KkApplication.getInstance().getResources().getColor(res);
        } catch (Throwable throwable) {
        }
        // 0 is fully transparent black as a colour, so a failed lookup cannot be told apart from a
        // real transparent colour.
        return 0;
    }

    public static Drawable getDrawable(@DrawableRes int res) {
        try {
            return ContextCompat.getDrawable(KkApplication.getInstance(), res);
        } catch (Throwable throwable) {
        }
        return new ColorDrawable(0);
    }

    public static String getString2(int res) {
        try {
            return KkApplication.getInstance().getString(res);
        } catch (Throwable throwable) {

        }
        return "";
    }

    public static Boolean getFlag() {
        return flag;
    }

    public static void setFlag(Boolean flag) {
        ResourceUtils.flag = flag;
    }
}
