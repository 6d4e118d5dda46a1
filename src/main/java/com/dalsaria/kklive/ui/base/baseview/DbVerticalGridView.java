/*
 * VerticalGridView that screen-adapts itself and its layout params and can throttle repeated key
 * presses: a repeat DOWN of the same key within keyInterval milliseconds is swallowed before
 * dispatch.
 */
package com.dalsaria.kklive.ui.base.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.dalsaria.kklive.framework.view.grid.VerticalGridView;
import com.dalsaria.kklive.screen.ScreenAdapter;

public class DbVerticalGridView extends VerticalGridView {
    public DbVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ScreenAdapter.adaptView(this);
    }

    public DbVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DbVerticalGridView(Context context) {
        this(context, null);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (getLayoutParams() != params) {
            ScreenAdapter.adaptLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

    // 防抖动时间间隔
    private long lastKeyTime = 0L;
    private int keyInterval = 0;

    private int lastKeyCode;

    public void setInterval(int intervalMs) {
        this.keyInterval = intervalMs;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Only ACTION_DOWN is checked; UP events always pass. A new key code resets the timer, and
        // lastKeyTime moves only when a press is let through. Example with interval 300: presses
        // at 0, 100, 250 and 320 ms give pass, drop, drop, pass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (lastKeyCode != event.getKeyCode()) {
                lastKeyCode = event.getKeyCode();
                lastKeyTime = System.currentTimeMillis();
            } else {
                if (System.currentTimeMillis() - lastKeyTime < keyInterval) {
                    return true;
                }
                lastKeyTime = System.currentTimeMillis();
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
