/*
 * ConstraintLayout that runs ScreenAdapter.adaptView once at construction and passes each newly
 * assigned layout params object through ScreenAdapter.adaptLayoutParams.
 */
package com.dalsaria.kklive.ui.base.baseview;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.kklive.screen.ScreenAdapter;

public class DbConstraintLayout extends ConstraintLayout {


    public DbConstraintLayout(Context context) {
        this(context, null);
    }

    public DbConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DbConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScreenAdapter.adaptView(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The identity check skips adaptation when the params already held are set again.
        if (getLayoutParams() != params) {
            ScreenAdapter.adaptLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
    
}
