/*
 * FrameLayout whose constructors apply ScreenAdapter.adaptView to the layout itself and whose
 * setLayoutParams scales a newly supplied params object via ScreenAdapter.adaptLayoutParams.
 */
package com.dalsaria.kklive.ui.base.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalsaria.kklive.screen.ScreenAdapter;

public class DbFrameLayout extends FrameLayout {

    public DbFrameLayout(Context context) {
        this(context, null);
    }

    public DbFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DbFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScreenAdapter.adaptView(this);
    }

    public DbFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ScreenAdapter.adaptView(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Adaptation runs only when params is not the object already attached; handing back the
        // same instance reapplies it without another adaptLayoutParams pass.
        if (getLayoutParams() != params) {
            ScreenAdapter.adaptLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
}
