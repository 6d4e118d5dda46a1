package com.dalsaria.kklive.framework.view.grid;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A DbGridView laid out in columns, scrolling up and down. With a column width set, the columns
 * are that wide from the left edge, whatever the grid's own width.
 */
public class VerticalGridView extends DbGridView {

    private int columnWidth;
    private int verticalMargin;
    private ItemDecoration marginDecoration;

    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new ColumnLayoutManager(context));
    }

    public void setNumColumns(int numColumns) {
        if (getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) getLayoutManager()).setSpanCount(Math.max(1, numColumns));
        }
    }

    public void setColumnWidth(int width) {
        this.columnWidth = width;
        requestLayout();
    }

    /**
     * Space in pixels between rows.
     */
    public void setVerticalMargin(int margin) {
        this.verticalMargin = margin;
        if (marginDecoration == null) {
            marginDecoration = new ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                    outRect.bottom = verticalMargin;
                }
            };
            addItemDecoration(marginDecoration);
        } else {
            invalidateItemDecorations();
        }
    }

    private class ColumnLayoutManager extends GridLayoutManager {

        ColumnLayoutManager(Context context) {
            super(context, 1);
        }

        /**
         * The room right of the columns counts as padding, so the spans are columnWidth wide.
         */
        @Override
        public int getPaddingRight() {
            int padding = super.getPaddingRight();
            if (columnWidth <= 0) {
                return padding;
            }
            int spare = getWidth() - getPaddingLeft() - padding - getSpanCount() * columnWidth;
            return spare > 0 ? padding + spare : padding;
        }
    }
}
