/*
 * RecyclerView that screen-adapts itself on construction and adapts each newly assigned layout
 * params object; it has no four-argument constructor.
 */
package com.dalsaria.kklive.ui.base.baseview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.kklive.screen.ScreenAdapter;

public class DbRecyclerView extends RecyclerView {

    public DbRecyclerView(Context context) {
        this(context, null);
    }

    public DbRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DbRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScreenAdapter.adaptView(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // This is an identity test, not equals: only a different params instance is adapted before
        // super applies it.
        if (getLayoutParams() != params) {
            ScreenAdapter.adaptLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

}
