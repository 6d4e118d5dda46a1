/*
 * Plain View that runs ScreenAdapter.adaptView from its constructors and adapts each newly
 * supplied layout params object before applying it.
 */
package com.dalsaria.kklive.ui.base.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.kklive.screen.ScreenAdapter;

public class DbView extends View {


    /**
     * The shorter constructors chain to the three-argument one; together with the four-argument
     * one, each construction path calls adaptView once.
     */
    public DbView(Context context) {
        this(context, null);
    }

    public DbView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScreenAdapter.adaptView(this);

    }

    public DbView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ScreenAdapter.adaptView(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Params that are the same instance skip adaptation.
        if (getLayoutParams() != params) {
            ScreenAdapter.adaptLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
}
