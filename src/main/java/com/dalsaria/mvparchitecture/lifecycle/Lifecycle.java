/*
 * Declares a single teardown callback, onDestroy, that implementers must provide.
 */
package com.dalsaria.mvparchitecture.lifecycle;

/**
 * @Description: 生命周期
 */
public interface Lifecycle {
    void onDestroy();
}
