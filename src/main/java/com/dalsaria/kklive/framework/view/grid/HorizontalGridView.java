/*
 * Fixes a horizontal, non-reversed LinearLayoutManager in the constructor, so DbGridView treats
 * left and right as the scroll direction when keeping focus inside the grid.
 */
package com.dalsaria.kklive.framework.view.grid;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/**
 * A DbGridView laid out in one row, scrolling sideways.
 */
public class HorizontalGridView extends DbGridView {

    public HorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }
}
