package com.dalsaria.kklive.ui.main.home.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 首页视频播放时盖在画面上的一层
 */
public class HomeVideoOverlay extends View {

    public HomeVideoOverlay(Context context) {
        super(context);
    }

    public void show(ViewGroup parent) {
        // Added once: a view that already has a parent can't be added again.
        if (getParent() == null) {
            parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void hide(ViewGroup parent) {
        parent.removeView(this);
    }
}
