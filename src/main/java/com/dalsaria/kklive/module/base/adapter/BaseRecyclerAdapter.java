/*
 * The RecyclerView framework calls onCreateViewHolder and onBindViewHolder, which pass their
 * arguments unchanged to the subclass hooks onCreateHolder and onBindHolder. getItemCount reads
 * the list field, which subclasses may replace because it is not final.
 */
package com.dalsaria.kklive.module.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter over a list, which may be null (then it shows nothing). Subclasses make
 * and bind the holders.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final Context context;
    protected List<T> list;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract VH onCreateHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHolder(VH holder, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the framework binds no position.
        return list == null ? 0 : list.size();
    }
}
