package com.dalsaria.kklive.screen;

public class ScreenScale {
    private static int screenWidth;
    private static int screenHeight;
    private static float density;

    public static float getDensity() {
        return density;
    }

    //用户dp,dpi转换工具
    public static int toDp(int designWidth) {
        // The scaled px size divided by density gives dp. The int cast truncates toward zero.
        return (int) (scaleToMin(designWidth) / getDensity());
    }

    public static int scaleHeight(int designHeight) {
        return designHeight * screenHeight / 1080;
    }

    public static int scaleToMin(int designSize) {
        // Scales by the shorter screen side against 1080. For example, 100 on a 1280x720 screen
        // gives 66.
        return (designSize * Math.min(screenWidth, screenHeight)) / Math.min(1920, 1080);
    }
}
