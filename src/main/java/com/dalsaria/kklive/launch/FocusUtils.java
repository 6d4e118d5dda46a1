/*
 * Helps move D-pad focus between the items of RecyclerViews, including nested ones.
 * findRecyclerItem climbs from a focused view to the item that is a direct child of a
 * RecyclerView. The move methods then use that item's adapter position to find a neighbouring item
 * that is laid out. For DbGridView lists, they either focus a view inside that item or ask the
 * grid to select it. At the edge position counted from the end, the code shakes a view instead of
 * moving and returns true, so the key counts as handled.
 */
package com.dalsaria.kklive.launch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.kklive.framework.view.grid.DbGridView;

public class FocusUtils {

    /**
     * Depth-first, with children in order. Returns the view itself if it is a RecyclerView,
     * otherwise the first RecyclerView among its descendants. Gives null for a null or
     * non-ViewGroup input.
     */
    private static View findRecyclerView(View view) {
        if (view != null && view instanceof ViewGroup) {
            if (view instanceof RecyclerView) {
                return view;
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View view1 = findRecyclerView(((ViewGroup) view).getChildAt(i));
                if (view1 != null) {
                    return view1;
                }
            }
        }
        return null;
    }


    /**
     * 获取列表的Item
     */
    public static View findRecyclerItem(View view) {
        if (view == null) {
            return null;
        }
        // Climbs one parent at a time. Reaching a parent that is not a ViewGroup, such as the view
        // root, without meeting a RecyclerView yields null.
        ViewGroup viewRoot = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
        if (viewRoot == null) {
            return null;
        }
        // The view whose parent is the RecyclerView is the item itself, even when the starting
        // view sat deep inside it.
        if (viewRoot instanceof RecyclerView) {
            return view;
        }
        return findRecyclerItem(viewRoot);
    }


    /**
     * 向前移动焦点
     */
    public static boolean moveFocusToPrevious(View view) {
        View itemView = findRecyclerItem(view);
        if (itemView == null) {
            return false;
        }
        RecyclerView recyclerView = (RecyclerView) itemView.getParent();
        if (recyclerView == null) {
            return false;
        }
        int position = recyclerView.getChildAdapterPosition(itemView);
        // Position 0 has nothing before it, so this returns false and leaves the key to the
        // caller.
        if (position == 0) {
            return false;
        }
        if (recyclerView instanceof DbGridView) {
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Searches backward from position-1 over at most childCount positions, and finds
                // only items that are laid out. The first item with a focusable descendant ends
                // the search, and focus goes to its last focusable view, since dif is 1.
                View view1 = recyclerView.getLayoutManager().findViewByPosition(position - 1 - i);
                if (view1 != null && view1.hasFocusable()) {
                    View view2 = findFocusableChild(view1, 1);
                    if (view2 != null && view2.isFocusable()) {
                        view2.requestFocus();
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    public static boolean checkEdgeAndShake(View view, int dif) {
        View itemView = findRecyclerItem(view);
        if (itemView == null) {
            return false;
        }
        RecyclerView recyclerView = (RecyclerView) itemView.getParent();
        int position = recyclerView.getChildAdapterPosition(itemView);
        int count = recyclerView.getAdapter().getItemCount();
        // dif shifts the edge away from the true last item. With 10 items and dif 1, position 8
        // counts as the edge and triggers the shake.
        if (position == count - 1 - dif) {
            AnimationUtils.shakeVertical(view);
            return true;
        }
        return false;
    }

    /**
     * 向后移动焦点
     * 关注循环逻辑
     */
    public static boolean moveFocusToNext(View view, View edgeView, int dif) {
        View itemView = findRecyclerItem(view);
        if (itemView == null) {
            return false;
        }
        RecyclerView recyclerView = (RecyclerView) itemView.getParent();
        if (recyclerView == null) {
            return true;
        }
        int position = recyclerView.getChildAdapterPosition(itemView);
        // Uses the same edge rule as checkEdgeAndShake, but shakes edgeView horizontally. It still
        // returns true, so focus does not leave the list at its end.
        if (position == recyclerView.getAdapter().getItemCount() - 1 - dif) {

            if(edgeView!=null){
                AnimationUtils.shakeHorizontal(edgeView);
            }

            return true;
        }

        if (recyclerView instanceof DbGridView) {
            int childCount = recyclerView.getChildCount();
            // Looks forward from position+1 over at most childCount positions for the first
            // laid-out item with a focusable descendant, then lets the grid select it smoothly.
            for (int i = 0; i < childCount; i++) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int index = position + 1 + i;
                View view1 = layoutManager.findViewByPosition(index);
                if (view1 != null && view1.hasFocusable()) {
                    ((DbGridView) recyclerView).setSelectedPositionSmooth(index);
                    break;
                }
            }
            // Next, the grid's focused child is searched for a nested RecyclerView. If one is
            // found and it is a non-empty DbGridView, its selection is set to position 0, so
            // entering a row starts at its first item.
            RecyclerView child = (RecyclerView) findRecyclerView(recyclerView.getFocusedChild());

            if (child != null && child.getAdapter() != null && child.getChildCount() != 0) {
                if (child instanceof DbGridView) {
                    ((DbGridView) child).setSelectedPosition(0);
                }
            }
            // Returns true for a DbGridView whether or not a next item was found.
            return true;
        }
        return true;
    }


    /**
     * 从前找到或者从后找到第一个可以focus的view
     *
     * @param dif  0：从前找到,1：从后找到
     */
    public static View findFocusableChild(View view, int dif) {
        // A view that is focusable, or that is not a ViewGroup, is returned as it is. A
        // non-focusable ViewGroup with a focusable descendant is searched from its first child
        // when dif is 0, or from its last child when dif is 1. The first child that is focusable,
        // or that has a focusable descendant, decides the result: the search descends into it and
        // never tries its siblings. Any other dif gives null.
        if (!view.isFocusable() && view instanceof ViewGroup) {
            if (((ViewGroup) view).hasFocusable()) {
                int childCount = ((ViewGroup) view).getChildCount();
                switch (dif) {
                    case 0:
                        for (int i = 0; i < childCount; i++) {
                            View child = ((ViewGroup) view).getChildAt(i);
                            if (child.isFocusable()) {
                                return child;
                            }
                            if (child.hasFocusable()) {
                                return findFocusableChild(child, dif);
                            }
                        }
                        break;
                    case 1:
                        for (int i = childCount - 1; i >= 0; i--) {
                            View child = ((ViewGroup) view).getChildAt(i);
                            if (child.isFocusable()) {
                                return child;
                            }
                            if (child.hasFocusable()) {
                                return findFocusableChild(child, dif);
                            }
                        }
                        break;
                }
            }
            return null;
        }
        return view;
    }

}
