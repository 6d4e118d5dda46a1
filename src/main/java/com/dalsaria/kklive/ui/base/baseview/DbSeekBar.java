/*
 * SeekBar whose four-argument constructor also calls ScreenAdapter.adaptView directly, and whose
 * setLayoutParams adapts a params object only when it differs from the one already attached.
 */
package com.dalsaria.kklive.ui.base.baseview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.dalsaria.kklive.screen.ScreenAdapter;

/**
 * Seek bar with screen-adapted params. The short constructors chain to the three-argument one, so
 * adaptView runs once.
 */
@SuppressLint("AppCompatCustomView")
public class DbSeekBar extends SeekBar {

    public DbSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DbSeekBar(Context context) {
        this(context, null);
    }


    /**
     * The shorter constructors never reach this one; it calls adaptView itself.
     */
    public DbSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ScreenAdapter.adaptView(this);
    }


    public DbSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScreenAdapter.adaptView(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Reference comparison: re-setting the current params after editing them in place applies
        // them without another adaptLayoutParams pass.
        if (getLayoutParams() != params) {
            ScreenAdapter.adaptLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

}
