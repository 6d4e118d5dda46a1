/*
 * Pager that sets FOCUS_AFTER_DESCENDANTS in both constructors, so pages take focus before the
 * pager does, and that hands key events only to the focused page. After setPagerAdapter has stored
 * a ViewPagerAdapter, it sends every touch event to the view for the current item and skips its
 * own touch handling.
 */
package com.dalsaria.flames.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dalsaria.flames.ui.pager.ViewPagerAdapter;
import com.dalsaria.gonzalez.view.GonzalezViewPager;

/**
 * Desc : 不处理按键事件，触摸事件交给当前页处理。
 */
public class FlaViewPager extends GonzalezViewPager {
    /**
     * Set only by setPagerAdapter; calling the inherited setAdapter leaves it null, so touches
     * then take the normal ViewPager path.
     */
    private ViewPagerAdapter adapter;

    public FlaViewPager(Context context) {
        super(context);
        super.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    public FlaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    /**
     * Keys go to the page view that holds focus; the pager itself handles none, so keys that view
     * leaves are reported as unhandled.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View focused = getFocusedChild();
        return focused != null && focused.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (adapter !=null ) {
            // getItem must return a View for the current index, or this cast throws
            // ClassCastException.
            return ((View) adapter.getItem(super.getCurrentItem())).dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setPagerAdapter(ViewPagerAdapter adapter){
        super.setAdapter(adapter);
        this.adapter = adapter;
    }
}
