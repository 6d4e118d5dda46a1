/*
 * Single-column vertical list built on RecyclerView with a LinearLayoutManager, adding a
 * configurable gap above every row except the first and handing focus from the grid itself to its
 * first attached child after each layout.
 */
package com.dalsaria.flames.ui.base.leanbacksource;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A one-column vertical grid on RecyclerView. As in leanback, focus given to the grid goes on to
 * its first row once there are rows.
 */
public class VerticalGridView extends RecyclerView {
    private int verticalSpacing;

    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The grid takes focus itself only when none of its children takes it; onLayout then
        // passes that focus on.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // Position 0 gets no gap, so with spacing 20 and row height h the rows start at 0,
                // h+20, 2h+40; a view with no adapter position (-1) also gets none.
                outRect.top = parent.getChildAdapterPosition(view) > 0 ? verticalSpacing : 0;
            }
        });
    }

    /**
     * Space between two rows, in pixels.
     */
    public void setVerticalSpacing(int spacing) {
        verticalSpacing = spacing;
        // Item offsets are cached, so without invalidation the new spacing would reach only rows
        // laid out afresh.
        invalidateItemDecorations();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (isFocused() && getChildCount() > 0) {
            // Child 0 is the first attached view, which after scrolling is the topmost row on
            // screen rather than adapter position 0.
            getChildAt(0).requestFocus();
        }
    }
}
