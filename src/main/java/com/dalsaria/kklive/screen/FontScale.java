/*
 * Lazily caches the on-screen pixel size of 10 design-width pixels.
 */
package com.dalsaria.kklive.screen;

public class FontScale {
    private static float scale;
    public static float getScale(){
        if(scale == 0){
            scale = ScreenAdapter.scaleWidth(10);
        }
        return scale;
    }
}
