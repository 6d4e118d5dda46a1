/*
 * TextView taking its text size in 1920x1080 design pixels, scaled by screen width.
 */
package com.dalsaria.gonzalez.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.dalsaria.gonzalez.ScreenScaler;

/**
 * TextView whose text size can be given in design pixels (1920x1080).
 */
@SuppressLint("AppCompatCustomView")
public class GonzalezTextView extends TextView {

    public GonzalezTextView(Context context) {
        super(context);
    }

    public GonzalezTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonzalezTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGonTextSize(int size) {
        // Set in raw pixels so no density scaling is added: size 30 on a 1280-pixel-wide screen
        // gives round(30*1280/1920) = 20 px.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenScaler.getInstance().scale(size));
    }
}
