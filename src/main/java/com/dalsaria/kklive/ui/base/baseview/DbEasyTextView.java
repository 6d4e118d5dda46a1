/*
 * TextView whose constructors each call ScreenAdapter.adaptView once, and whose setLayoutParams
 * adapts a params object only when it differs from the one already held.
 */
package com.dalsaria.kklive.ui.base.baseview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.kklive.screen.ScreenAdapter;

@SuppressLint("AppCompatCustomView")
public class DbEasyTextView extends TextView {
    public DbEasyTextView(Context context) {
        // Chains to the three-argument constructor, which does the adaptation.
        this(context, null);
    }

    public DbEasyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DbEasyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScreenAdapter.adaptView(this);
    }

    public DbEasyTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ScreenAdapter.adaptView(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {

        // Re-setting the same object skips adaptLayoutParams, so values already adapted on it are
        // not passed through again.
        if (getLayoutParams() != params) {
            ScreenAdapter.adaptLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

}
