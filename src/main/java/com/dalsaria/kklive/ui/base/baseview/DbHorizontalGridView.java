/*
 * HorizontalGridView that adapts itself through ScreenAdapter after construction and adapts any
 * new layout params object before applying it.
 */
package com.dalsaria.kklive.ui.base.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.kklive.framework.view.grid.HorizontalGridView;
import com.dalsaria.kklive.screen.ScreenAdapter;

public class DbHorizontalGridView extends HorizontalGridView {

    /**
     * The one- and two-argument constructors chain to the three-argument one, which is the only
     * constructor here that calls adaptView.
     */
    public DbHorizontalGridView(Context context) {
        this(context, null);
    }

    public DbHorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DbHorizontalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScreenAdapter.adaptView(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (getLayoutParams() != params) {
            ScreenAdapter.adaptLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

}
