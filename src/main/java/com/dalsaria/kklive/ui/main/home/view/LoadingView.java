/*
 * A full-screen loading overlay with a spinner and a caption, which the caller attaches to a
 * parent it supplies and later detaches. The constructor inflates the layout and scales it once.
 * show adds the view only while it has no parent and sizes it to fill that parent. hide hides the
 * spinner and removes the view. The caption's text, colour, size and top margin can be changed at
 * any time after construction.
 */
package com.dalsaria.kklive.ui.main.home.view;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.kklive.R;
import com.dalsaria.kklive.screen.ScreenAdapter;
import com.dalsaria.kklive.screen.ScreenScale;

/**
 * 加载中弹框
 */

public class LoadingView extends RelativeLayout {
    private ProgressBar progressBar;
    private TextView textView;

    public LoadingView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_loading_view, this);
        progressBar = this.findViewById(R.id.loading_recycler_bar);
        ScreenAdapter.setScaledSizeMargins(progressBar, 80, 80, 0, 170);
        textView = this.findViewById(R.id.loading_tv);
        ScreenAdapter.setScaledSizeMargins(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 10);
        // The caption starts from 20 converted by ScreenScale.toDp; setTextSize later replaces
        // this through ScreenAdapter scaling.
        textView.setTextSize(ScreenScale.toDp(20));
        textView.setText("加载中...");
    }

    /**
     * 隐藏加载视图，并将其从父容器中移除
     */
    public void hide(ViewGroup parent) {
        // Removal goes through the parent passed in here, not through getParent().
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            parent.removeView(this);
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(@ColorRes int colorId) {
        textView.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void setTextMarginTop(int newTop) {
        ScreenAdapter.setScaledSizeMargins(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, newTop);
    }

    public void setTextSize(float size) {
        ScreenAdapter.setScaledTextSize(textView, size);
    }

    public void show(ViewGroup parent) {
        // The getParent() == null check means repeated show calls add the view at most once; a
        // call while it is already attached does nothing.
        if (progressBar != null && getParent() == null) {
            parent.addView(this);
            // Size is applied after addView, once the view holds layout params from the parent.
            ScreenAdapter.setScaledSize(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
