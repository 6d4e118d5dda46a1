package com.dalsaria.mvparchitecture.presenter;

import com.dalsaria.mvparchitecture.lifecycle.Lifecycle;

/**
 * @Description: 主持人
 */
public interface Presenter {

    /**
     * 增生命周期监听者
     */
    Presenter addListener(Lifecycle listener);

    /**
     * 释放
     */
    void release();
}
