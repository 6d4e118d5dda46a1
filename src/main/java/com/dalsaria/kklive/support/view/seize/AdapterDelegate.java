package com.dalsaria.kklive.support.view.seize;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.dalsaria.xfunc.func.XFunc1;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.attacher.ViewHolderOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a feed of items, each shown by the holder factory registered for its view type (which the
 * resolver gives). AdapterWrapper makes the RecyclerView adapter over it; once attached to that
 * RecyclerView, refresh and notifyRangeInserted tell its adapter about changes.
 */
public class AdapterDelegate<T> {

    private final List<T> feed = new ArrayList<>();
    private final SparseArray<ViewHolderOwner> owners = new SparseArray<>();
    private XFunc1<T, Integer> viewTypeResolver;
    private RecyclerView recyclerView;

    public void setViewTypeResolver(XFunc1<T, Integer> viewTypeResolver) {
        this.viewTypeResolver = viewTypeResolver;
    }

    public void registerFactory(int viewType, ViewHolderOwner owner) {
        owners.put(viewType, owner);
    }

    public void attachTo(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Replaces the feed; null empties it.
     */
    public void setFeed(List<T> list) {
        feed.clear();
        appendFeed(list);
    }

    public void appendFeed(List<T> list) {
        if (list != null) {
            feed.addAll(list);
        }
    }

    public void refresh() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void notifyRangeInserted(int positionStart, int itemCount) {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    public int getItemCount() {
        return feed.size();
    }

    /**
     * The item at the position, or null outside the feed.
     */
    public T getItem(int position) {
        return position >= 0 && position < feed.size() ? feed.get(position) : null;
    }

    public int getItemViewType(int position) {
        T item = getItem(position);
        return viewTypeResolver == null || item == null ? 0 : viewTypeResolver.call(item);
    }

    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        ViewHolderOwner owner = owners.get(viewType);
        if (owner == null) {
            throw new IllegalStateException("no holder factory registered for view type " + viewType);
        }
        return owner.createViewHolder(parent);
    }
}
