/*
 * Concrete presenter that adds nothing: release is empty, so teardown comes only from the
 * inherited onDestroy.
 */
package com.dalsaria.mvparchitecture.presenter;

import android.content.Context;

/**
 * @Description: 简单演说者类
 */
public class SimplePresenter extends BasePresenter {
    public SimplePresenter(Context context) {
        super(context);
    }

    @Override
    public void release() {
    }
}
