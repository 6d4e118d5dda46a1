package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager of the gonzalez family; it adds nothing of its own.
 */
public class GonzalezViewPager extends ViewPager {

    public GonzalezViewPager(Context context) {
        super(context);
    }

    public GonzalezViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
