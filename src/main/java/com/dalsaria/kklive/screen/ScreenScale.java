/*
 * Truncating counterparts of ScreenAdapter's scaling, using int division with no minimum of 1.
 */
package com.dalsaria.kklive.screen;

/**
 * Reads the screen size and density that ScreenAdapter.initScreen measured.
 */
public class ScreenScale {

    public static float getDensity() {
        return ScreenAdapter.scaledDensity;
    }

    //用户dp,dpi转换工具
    public static int toDp(int designWidth) {
        // For example, 300 on a 1280x720 screen at density 2 gives 300*720/1080 = 200, then 200/2
        // = 100 dp.
        return (int) (scaleToMin(designWidth) / getDensity());
    }

    public static int scaleHeight(int designHeight) {
        return designHeight * ScreenAdapter.screenHeight / 1080;
    }

    public static int scaleToMin(int designSize) {
        return (designSize * Math.min(ScreenAdapter.screenWidth, ScreenAdapter.screenHeight)) / Math.min(1920, 1080);
    }
}
