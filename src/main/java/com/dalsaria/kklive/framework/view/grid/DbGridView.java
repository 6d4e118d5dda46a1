package com.dalsaria.kklive.framework.view.grid;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;

import com.dalsaria.kklive.framework.base.listener.GridScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView for the remote control, in the manner of leanback's grids. It keeps a selected
 * position (the item that holds focus, or the one set last), gives focus back to that item when the
 * grid takes focus, and keeps focus inside the grid at both ends of its scroll direction. Keys go
 * first to the key-intercept listener, then to the children, and what nobody handled to the
 * unhandled-key listener.
 */
public abstract class DbGridView extends RecyclerView {

    public interface OnKeyInterceptListener {
        /**
         * @return true when the key is consumed and the grid must not handle it
         */
        boolean onKeyIntercept(KeyEvent event);
    }

    public interface OnUnhandledKeyListener {
        /**
         * @return true when the key is consumed
         */
        boolean onUnhandledKey(KeyEvent event);
    }

    private OnKeyInterceptListener onKeyInterceptListener;
    private OnUnhandledKeyListener onUnhandledKeyListener;
    private GridScrollListener childSelectedListener;
    private final List<GridScrollListener> childSelectedListeners = new ArrayList<>();

    private int selectedPosition = 0;
    /**
     * The position the child-selected listeners were last told of; the first item counts as
     * selected from the start.
     */
    private int dispatchedPosition = 0;
    private boolean positionedPending = false;
    private boolean selectionPending = false;

    public DbGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnKeyInterceptListener(OnKeyInterceptListener listener) {
        this.onKeyInterceptListener = listener;
    }

    public void setOnUnhandledKeyListener(OnUnhandledKeyListener listener) {
        this.onUnhandledKeyListener = listener;
    }

    public void setOnChildViewHolderSelectedListener(GridScrollListener listener) {
        this.childSelectedListener = listener;
    }

    public void addOnChildSelectedListener(GridScrollListener listener) {
        if (listener != null && !childSelectedListeners.contains(listener)) {
            childSelectedListeners.add(listener);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Selects the item at once (scrolling to it without animation); it also takes focus when the
     * grid has focus.
     */
    public void setSelectedPosition(int position) {
        select(position, false);
    }

    /**
     * Like setSelectedPosition, scrolling there smoothly.
     */
    public void setSelectedPositionSmooth(int position) {
        select(position, true);
    }

    private void select(int position, boolean smooth) {
        selectedPosition = position;
        // Scrolled there even when the item is laid out already, so it comes fully into view.
        if (smooth) {
            smoothScrollToPosition(position);
        } else {
            scrollToPosition(position);
        }
        LayoutManager layoutManager = getLayoutManager();
        View view = layoutManager == null ? null : layoutManager.findViewByPosition(position);
        if (view != null) {
            applySelection(view);
            return;
        }
        selectionPending = true;
    }

    private void applySelection(View view) {
        selectionPending = false;
        if (hasFocus() && view.requestFocus()) {
            return;
        }
        dispatchChildSelected(view);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        if (selectedPosition >= adapter.getItemCount()) {
            selectedPosition = adapter.getItemCount() - 1;
        }
        // A pending selection is applied once its item is laid out; a grid that holds focus itself
        // hands it to the selected item.
        if (selectionPending || isFocused()) {
            post(() -> {
                View view = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(selectedPosition);
                if (view != null) {
                    applySelection(view);
                }
            });
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int position = getChildAdapterPosition(child);
        // While a selection waits for its item, the focus RecyclerView restores after a layout
        // does not replace it.
        if (position != NO_POSITION && !selectionPending) {
            selectedPosition = position;
            dispatchChildSelected(child);
        }
    }

    private void dispatchChildSelected(View child) {
        int position = getChildAdapterPosition(child);
        if (position == NO_POSITION || position == dispatchedPosition) {
            return;
        }
        dispatchedPosition = position;
        ViewHolder holder = getChildViewHolder(child);
        if (childSelectedListener != null) {
            childSelectedListener.onChildViewHolderSelected(this, holder, position, 0);
        }
        for (GridScrollListener listener : new ArrayList<>(childSelectedListeners)) {
            listener.onChildViewHolderSelected(this, holder, position, 0);
        }
        positionedPending = true;
        if (getScrollState() == SCROLL_STATE_IDLE) {
            dispatchChildPositioned();
        }
    }

    private void dispatchChildPositioned() {
        positionedPending = false;
        View child = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(dispatchedPosition);
        if (child == null) {
            return;
        }
        ViewHolder holder = getChildViewHolder(child);
        if (childSelectedListener != null) {
            childSelectedListener.onChildViewHolderSelectedAndPositioned(this, holder, dispatchedPosition, 0);
        }
        for (GridScrollListener listener : new ArrayList<>(childSelectedListeners)) {
            listener.onChildViewHolderSelectedAndPositioned(this, holder, dispatchedPosition, 0);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && positionedPending) {
            dispatchChildPositioned();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (onKeyInterceptListener != null && onKeyInterceptListener.onKeyIntercept(event)) {
            return true;
        }
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        return onUnhandledKeyListener != null && onUnhandledKeyListener.onUnhandledKey(event);
    }

    /**
     * Focus moves freely sideways, but does not leave the grid past its first or last item along
     * the scroll direction.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        View result = super.focusSearch(focused, direction);
        if (isScrollDirection(direction) && focused != null && isDescendant(focused)
                && (result == null || !isDescendant(result))) {
            return focused;
        }
        return result;
    }

    /**
     * Taking focus puts it on the selected item when that item is on screen.
     */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        LayoutManager layoutManager = getLayoutManager();
        View view = layoutManager == null ? null : layoutManager.findViewByPosition(selectedPosition);
        if (view != null && view.getVisibility() == VISIBLE && view.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    private boolean isScrollDirection(int direction) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        if (layoutManager.canScrollVertically()) {
            return direction == FOCUS_UP || direction == FOCUS_DOWN;
        }
        return direction == FOCUS_LEFT || direction == FOCUS_RIGHT;
    }

    private boolean isDescendant(View view) {
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent == this) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }
}
