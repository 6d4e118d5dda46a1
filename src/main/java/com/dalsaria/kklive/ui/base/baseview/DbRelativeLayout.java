/*
 * RelativeLayout base, also used by DbNoDataView, that runs ScreenAdapter.adaptView once whichever
 * constructor builds it and adapts a newly given layout params object before applying it.
 */
package com.dalsaria.kklive.ui.base.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.kklive.screen.ScreenAdapter;

public class DbRelativeLayout extends RelativeLayout {

    public DbRelativeLayout(Context context) {
        this(context, null);
    }

    public DbRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DbRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScreenAdapter.adaptView(this);
    }

    public DbRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ScreenAdapter.adaptView(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // When the params object already attached comes back, adaptLayoutParams is skipped and
        // super simply reapplies it.
        if (getLayoutParams() != params) {
            ScreenAdapter.adaptLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
}
