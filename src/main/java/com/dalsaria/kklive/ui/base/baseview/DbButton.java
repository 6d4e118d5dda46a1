/*
 * Button that calls ScreenAdapter.adaptView when constructed and ScreenAdapter.adaptLayoutParams
 * whenever a different params object is assigned.
 */
package com.dalsaria.kklive.ui.base.baseview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;

import com.dalsaria.kklive.screen.ScreenAdapter;

@SuppressLint("AppCompatCustomView")
public class DbButton extends Button {

    public DbButton(Context context) {
        // The shorter constructors forward with null attributes and style 0, so adaptView runs
        // once, in the three-argument constructor.
        this(context, null);
    }

    public DbButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DbButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScreenAdapter.adaptView(this);
    }


    public DbButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ScreenAdapter.adaptView(this);
    }


    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {

        // Setting the object already held, as after editing it in place, skips adaptation and only
        // re-applies it.
        if (getLayoutParams() != params) {
            ScreenAdapter.adaptLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

}
