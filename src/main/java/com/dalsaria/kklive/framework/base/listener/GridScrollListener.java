package com.dalsaria.kklive.framework.base.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Told by a DbGridView when its selected child changes (onChildViewHolderSelected), and again once
 * the grid has stopped scrolling with that child in view (onChildViewHolderSelectedAndPositioned).
 */
public abstract class GridScrollListener {

    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
    }

    public void onChildViewHolderSelectedAndPositioned(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
    }
}
