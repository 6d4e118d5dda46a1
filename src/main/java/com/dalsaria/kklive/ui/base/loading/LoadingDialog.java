/*
 * Shows a full-window loading indicator inside a dialog. The constructor builds a LoadingView and
 * an empty, transparent FrameLayout. onCreate makes that layout the dialog content. showLoading
 * shows the dialog and attaches the view with an optional message, and hideLoading detaches it and
 * dismisses.
 */
package com.dalsaria.kklive.ui.base.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalsaria.kklive.R;
import com.dalsaria.provider.network.StringUtils;

/**
 * Description : 加载框
 */
public class LoadingDialog extends Dialog {

    private FrameLayout contentLayout;

    private LoadingView loadingView;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setupViews(context);
    }

    private void setupViews(Context context) {
        loadingView = new LoadingView(context);

        // Width and height wrap content, and the progress bar's top margin is 240 * 2 = 480 before
        // ScreenAdapter scales it.
        loadingView.setProgressLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 240 * 2);
        loadingView.setTextColor(R.color.cEFEFEF);
        loadingView.setTextSize(24);

        contentLayout = new FrameLayout(context);
        contentLayout.setBackgroundColor(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(contentLayout);
    }

    public void showLoading(String msg) {
        // The dialog is shown before attaching so that Dialog runs onCreate on the first show and
        // contentLayout is already the content view.
        show();

        loadingView.attachTo(contentLayout);
        // A null or blank message keeps whatever text the view showed before.
        if (!StringUtils.isBlank(msg)) {
            loadingView.setText(msg);
        }
    }

    public void hideLoading() {
        loadingView.detachFrom(contentLayout);
        dismiss();
    }

}
