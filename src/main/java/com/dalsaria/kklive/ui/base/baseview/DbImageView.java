/*
 * ImageView base that screen-adapts itself in its constructors and adapts each newly assigned
 * layout params object. DbRoundImageView extends it, and DbNoDataView uses it for its icon.
 */
package com.dalsaria.kklive.ui.base.baseview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaria.kklive.screen.ScreenAdapter;

@SuppressLint("AppCompatCustomView")
public class DbImageView extends ImageView {

    /**
     * Declared before the one-argument constructor, but still chains to the three-argument one;
     * the one-argument constructor comes through here with null attrs.
     */
    public DbImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DbImageView(Context context) {
        this(context, null);
    }

    public DbImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScreenAdapter.adaptView(this);
    }

    public DbImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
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
