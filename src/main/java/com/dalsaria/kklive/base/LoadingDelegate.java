/*
 * Extends SimplePresenter to own one loading dialog, created on first use, and to show toasts.
 * release hides the dialog but keeps it, so the next showLoading reuses the same dialog.
 */
package com.dalsaria.kklive.base;

import android.content.Context;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.launch.ToastUtils;
import com.dalsaria.kklive.ui.base.loading.LoadingDialog;
import com.dalsaria.mvparchitecture.presenter.SimplePresenter;

/**
 * 通过SimplePresenter实现一定的生命周期监听
 */
public class LoadingDelegate extends SimplePresenter {

    private LoadingDialog loadingDialog;

    public LoadingDelegate(Context context) {
        super(context);
    }

    public void showLoading(String showText) {
        showLoadingDialog(showText);
    }

    public void showLoadingDialog(String showText) {
        // When the context referenced by contextRef is gone, nothing is shown.
        if (contextRef != null && contextRef.get() != null) {
            // The dialog is built once per delegate, with the context held at that first call.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(contextRef.get(), R.style.XDialog_FullScreen);
            }
            loadingDialog.showLoading(showText);
        }
    }

    public void showToast(String showText) {
        ToastUtils.showToastIfNotBlank(showText);
    }

    @Override
    public void release() {
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
        }
    }

    public void showToastById(int id) {
        ToastUtils.showToastResource(id);
    }

}
