/*
 * RecyclerView taking its height and left margin in 1920x1080 design pixels through a lazily
 * created GonSize, whose values are written again into any layout params set later.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.GonSize;

/**
 * RecyclerView whose height and left margin can be given in design pixels (1920x1080).
 */
public class GonRecyclerView extends RecyclerView {
    private GonSize gonSize;

    public GonRecyclerView(Context context) {
        super(context);
    }

    public GonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private GonSize gonSize() {
        if (gonSize == null) {
            gonSize = new GonSize();
        }
        return gonSize;
    }

    public void setGonHeight(int height) {
        gonSize().setHeight(this, height);
    }

    public void setGonMarginLeft(int marginLeft) {
        gonSize().setMarginLeft(this, marginLeft);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Until a setGon method has run the field is null and params pass through unchanged; null
        // params go to super as given.
        if (gonSize != null && params != null) {
            gonSize.applyTo(params);
        }
        super.setLayoutParams(params);
    }
}
