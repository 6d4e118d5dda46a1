/*
 * ViewPager that declines to intercept touches from its children and turns off its own key-driven
 * paging, leaving page changes to setCurrentItem.
 */
package com.dalsaria.kklive.ui.base.baseview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class NotScrollTvViewPager extends ViewPager {

    public NotScrollTvViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotScrollTvViewPager(Context context) {
        super(context);
    }

    // Touch and key events never turn the page
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // Returning false reports the key as unhandled by the pager and leaves it to normal key
        // dispatch.
        return false;
    }



    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
