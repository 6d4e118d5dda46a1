/*
 * LinearLayout that calls ScreenAdapter.adaptView on itself once per construction, whichever
 * constructor is used, and passes a newly supplied layout params object through
 * ScreenAdapter.adaptLayoutParams before handing it to LinearLayout.
 */
package com.dalsaria.kklive.ui.base.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalsaria.kklive.screen.ScreenAdapter;

public class DbLinearLayout extends LinearLayout {


    public DbLinearLayout(Context context) {
        this(context, null);
    }

    public DbLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DbLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScreenAdapter.adaptView(this);
    }

    public DbLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ScreenAdapter.adaptView(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Skipped when the caller passes back the params object already set, for example after
        // editing it in place.
        if (getLayoutParams() != params) {
            ScreenAdapter.adaptLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
}
