/*
 * Builds a progress bar with a message line from the view_loading layout, sized through
 * ScreenAdapter. A host calls attachTo to add the view to a container and show the spinner, and
 * detachFrom to hide the spinner and take the view out again. The other setters adjust the spinner
 * layout and the text.
 */
package com.dalsaria.kklive.ui.base.loading;

import android.content.Context;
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
 * Description : 加载动画
 */
public class LoadingView extends RelativeLayout {

    private ProgressBar progressBar;
    private TextView messageText;

    public LoadingView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View thisView = View.inflate(getContext(), R.layout.view_loading, this);

        progressBar = thisView.findViewById(R.id.progress);
        // The spinner is 100 by 100 with a top margin of 350, and all of these go to ScreenAdapter
        // for scaling.
        ScreenAdapter.setScaledSizeMargins(progressBar, 100, 100, 0, 350);

        messageText = thisView.findViewById(R.id.message_text);
        ScreenAdapter.setScaledSizeMargins(messageText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 15);

        // This is only the starting size, and setTextSize replaces it through ScreenAdapter.
        messageText.setTextSize(ScreenScale.toDp(24));
    }

    public void attachTo(ViewGroup parent) {
        // Returns without adding when the view already has any parent, so repeated calls never add
        // it twice. The progressBar check skips the work if the layout gave no progress view.
        if (progressBar == null || getParent() != null) {
            return;
        }

        parent.addView(this);
        // Sizing comes after addView, once the parent has given the view layout params.
        ScreenAdapter.setScaledSize(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        progressBar.setVisibility(VISIBLE);
    }

    public void detachFrom(ViewGroup parent) {
        if (progressBar == null || getParent() == null) {
            return;
        }

        progressBar.setVisibility(GONE);

        parent.removeView(this);
    }

    /**
     * 设置自定义布局
     */
    public void setCustomLayoutParams(ViewGroup.LayoutParams layoutParam) {
        progressBar.setLayoutParams(layoutParam);
    }

    /**
     * 设置加载动画是否隐藏
     */
    public void setLoadingVisibility(boolean isVisibility) {
        progressBar.setVisibility(isVisibility ? VISIBLE : GONE);
    }

    /**
     * 设置文字
     */
    public void setText(String text) {
        messageText.setText(text);
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(int colorId) {
        messageText.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    /**
     * 设置文字顶部间距
     */
    public void setTextMarginTop(int marginDp) {
        // This also resets the text to wrap content with no left margin. marginDp goes to
        // ScreenAdapter for scaling.
        ScreenAdapter.setScaledSizeMargins(messageText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, marginDp);
    }

    public void setTextSize(float size) {
        ScreenAdapter.setScaledTextSize(messageText, size);
    }

    public boolean isAttached() {
        return getParent() != null;
    }

    public void setProgressLayout(int width, int height, int marginTop) {
        ScreenAdapter.setScaledSizeMargins(progressBar, width, height, 0, marginTop);
    }
}
