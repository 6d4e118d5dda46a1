/*
 * EditText that calls ScreenAdapter.adaptView on itself from every constructor path and sends each
 * newly assigned layout params object through ScreenAdapter.adaptLayoutParams before applying it.
 */
package com.dalsaria.kklive.ui.base.baseview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalsaria.kklive.screen.ScreenAdapter;

@SuppressLint("AppCompatCustomView")
public class DbEditText extends EditText {

    public DbEditText(Context context) {
        this(context, null);
    }

    public DbEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DbEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScreenAdapter.adaptView(this);
    }

    public DbEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ScreenAdapter.adaptView(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Because of the identity check, passing back the params object this view already holds
        // skips adaptation and only reapplies it; a different object is adapted first.
        if (getLayoutParams() != params) {
            ScreenAdapter.adaptLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
}
