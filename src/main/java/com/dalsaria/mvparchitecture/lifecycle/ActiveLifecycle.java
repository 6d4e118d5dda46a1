/*
 * Adds resume and pause callbacks to Lifecycle, whose onDestroy it inherits.
 */
package com.dalsaria.mvparchitecture.lifecycle;

/**
 * @Description: 活动生命周期
 */
public interface ActiveLifecycle extends Lifecycle {
    void onResume();

    void onPause();
}
